/*
 * Binds item_dialog_action_image, a ConstraintLayout row with an avatar image and a title text
 * view. It follows one route: inflate creates the view tree, and bind finds ivAvatar and tvTitle
 * and takes the root itself as parent. The private constructor then stores all three next to the
 * root.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ItemDialogActionImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Same object as the root view, taken by cast in bind rather than by ID.
   */
  @Nullable
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDialogActionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @Nullable ConstraintLayout parent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.parent = parent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogActionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogActionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only lends its layout params. Attaching, if
    // asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_action_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogActionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast sits between the two lookups. With a missing avatar the exception for ivAvatar
      // comes first. With a root that is not a ConstraintLayout, a ClassCastException comes before
      // tvTitle is searched.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDialogActionImageBinding((ConstraintLayout) rootView, ivAvatar, parent,
          tvTitle);
    }
    // id is the last ID assigned before the break, so the message names either ivAvatar or
    // tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
