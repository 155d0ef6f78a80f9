/*
 * View binding for the item_media_select layout. The root ConstraintLayout also serves as
 * itemParent, and bind looks up two required children, ivImage and tvDelete, in that order. It
 * throws a NullPointerException naming the first one missing.
 */
package com.obrinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemMediaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemParent;

  @NonNull
  public final RadiusImageView ivImage;

  @NonNull
  public final AppCompatTextView tvDelete;

  private ItemMediaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemParent, @NonNull RadiusImageView ivImage,
      @NonNull AppCompatTextView tvDelete) {
    this.rootView = rootView;
    this.itemParent = itemParent;
    this.ivImage = ivImage;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent only when asked, so a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so breaking out of this block reports the first child that
    // was not found.
    missingId: {
      // Taken from the root by cast, not by lookup, so it needs no id check; a root of another
      // type throws ClassCastException.
      ConstraintLayout itemParent = (ConstraintLayout) rootView;

      id = R.id.ivImage;
      RadiusImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemMediaSelectBinding((ConstraintLayout) rootView, itemParent, ivImage, tvDelete);
    }
    // If both children are missing, only ivImage is named, because the search stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
