/*
 * Gives typed, final references to the views of the item_taiben_def layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind, and bind may also be
 * called on a root the caller already holds. bind looks up eight child ids in a fixed order, takes
 * the root itself as parent, and passes all of them to the private constructor. The first id not
 * found under the root stops the lookups and raises a NullPointerException that names it.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.view.LinearTextView;
import com.obrinia.ui.element.ElementView;

public final class ItemTaibenDefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evAction;

  /**
   * Typed as AppCompatTextView here, and bind assigns the lookup result to that type, so a view of
   * another class under this id throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView evActionJb;

  @NonNull
  public final ElementView evActionMore;

  @NonNull
  public final AppCompatTextView evRecord;

  @NonNull
  public final LinearTextView ltLabel;

  /**
   * Same object as getRoot(): bind casts the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTaibenDefBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evAction,
      @NonNull AppCompatTextView evActionJb, @NonNull ElementView evActionMore,
      @NonNull AppCompatTextView evRecord, @NonNull LinearTextView ltLabel,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evAction = evAction;
    this.evActionJb = evActionJb;
    this.evActionMore = evActionMore;
    this.evRecord = evRecord;
    this.ltLabel = ltLabel;
    this.parent = parent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaibenDefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaibenDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_taiben_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaibenDefBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      id = R.id.evActionJb;
      AppCompatTextView evActionJb = rootView.findViewById(id);
      if (evActionJb == null) {
        break missingId;
      }

      id = R.id.evActionMore;
      ElementView evActionMore = rootView.findViewById(id);
      if (evActionMore == null) {
        break missingId;
      }

      id = R.id.evRecord;
      AppCompatTextView evRecord = rootView.findViewById(id);
      if (evRecord == null) {
        break missingId;
      }

      id = R.id.ltLabel;
      LinearTextView ltLabel = rootView.findViewById(id);
      if (ltLabel == null) {
        break missingId;
      }

      // Casting at this point means a root of the wrong type throws ClassCastException only after
      // the first five lookups succeed.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTaibenDefBinding((ConstraintLayout) rootView, evAction, evActionJb,
          evActionMore, evRecord, ltLabel, parent, tvContent, tvTime, tvTitle);
    }
    // For example, if tvTime is missing, id still holds R.id.tvTime and the message ends with its
    // id/tvTime resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
