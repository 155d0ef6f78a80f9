/*
 * Binds item_dialog_action, a ConstraintLayout row with one title text view. Every inflate call
 * ends in bind, which casts the root and looks up tvTitle.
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

public final class ItemDialogActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView. bind fills it from the root itself, not from a
   * child lookup, so it is set whenever a binding exists.
   */
  @Nullable
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDialogActionBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout parent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.parent = parent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No ID check is done for parent; the cast alone decides. A root of another type throws
      // ClassCastException before tvTitle is searched.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDialogActionBinding((ConstraintLayout) rootView, parent, tvTitle);
    }
    // Only tvTitle is looked up by ID, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
