/*
 * Binds the item_select_tab layout: a StateButton and a content text view, looked up by id under a
 * ConstraintLayout root that is also kept as parent. inflate inflates the layout and then calls
 * bind. bind throws with the resource name of the first view it fails to find.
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

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;

public final class ItemSelectTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * StateButton from the com.deadline.statebutton library; the view at R.id.btnAction must be that
   * type.
   */
  @NonNull
  public final StateButton btnAction;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvContent;

  private ItemSelectTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnAction, @NonNull ConstraintLayout parent,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.parent = parent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. When attaching is requested it happens through addView,
   * so parent must be non-null then.
   */
  @NonNull
  public static ItemSelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      StateButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // parent is the root itself. This cast throws ClassCastException for any other root type,
      // after btnAction was already found.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemSelectTabBinding((ConstraintLayout) rootView, btnAction, parent, tvContent);
    }
    // Reached with id set to whichever of btnAction or tvContent returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
