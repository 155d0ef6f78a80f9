/*
 * View binding for the item_add layout. The root LinearLayoutCompat also serves as itemParent, and
 * bind looks up one required child, ivAvatar, throwing a NullPointerException with that view's
 * resource name if it is absent.
 */
package com.obrinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;

public final class ItemAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemParent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  private ItemAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemParent, @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.itemParent = itemParent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent only when asked, so a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the lookup fails, the break leaves id set to the ivAvatar id for the error message below.
    missingId: {
      // itemParent is the root cast rather than a lookup, so it cannot be missing; a root of
      // another type throws ClassCastException here.
      LinearLayoutCompat itemParent = (LinearLayoutCompat) rootView;

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ItemAddBinding((LinearLayoutCompat) rootView, itemParent, ivAvatar);
    }
    // Reached only when ivAvatar was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
