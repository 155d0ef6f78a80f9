/*
 * Binds the views of the item_recycle layout to typed fields. inflate inflates the layout and
 * hands its root to bind. bind looks up seven child views by id and takes parent as the root
 * itself, then builds the binding or throws, naming the first missing id.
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

public final class ItemRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evAction;

  @NonNull
  public final ElementView evDelete;

  @NonNull
  public final LinearTextView ltLabel;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a lookup, so it can never
   * be reported as missing.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvFolder;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind after every lookup succeeded, so all fields are non-null.
   */
  private ItemRecycleBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evAction,
      @NonNull ElementView evDelete, @NonNull LinearTextView ltLabel,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvFolder, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evAction = evAction;
    this.evDelete = evDelete;
    this.ltLabel = ltLabel;
    this.parent = parent;
    this.tvContent = tvContent;
    this.tvFolder = tvFolder;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, addView is called on parent, so
   * parent must be non-null then.
   */
  @NonNull
  public static ItemRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order evAction, evDelete, ltLabel, tvContent, tvFolder, tvTime, tvTitle,
   * and the first null ends the search.
   */
  @NonNull
  public static ItemRecycleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      id = R.id.evDelete;
      ElementView evDelete = rootView.findViewById(id);
      if (evDelete == null) {
        break missingId;
      }

      id = R.id.ltLabel;
      LinearTextView ltLabel = rootView.findViewById(id);
      if (ltLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. That happens
      // after the first three views were found and before the rest are tried.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      AppCompatTextView tvFolder = rootView.findViewById(id);
      if (tvFolder == null) {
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

      return new ItemRecycleBinding((ConstraintLayout) rootView, evAction, evDelete, ltLabel, parent,
          tvContent, tvFolder, tvTime, tvTitle);
    }
    // Converts the id held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
