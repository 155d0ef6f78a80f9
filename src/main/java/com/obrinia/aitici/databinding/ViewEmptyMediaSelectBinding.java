/*
 * Binds the view_empty_media_select layout: a FrameLayout root with an image and a
 * LinearLayoutCompat found by ID. It has the same shape as the view_empty_media binding but no
 * action button. inflate builds the tree and delegates to bind, which checks ivEmpty and then
 * layEmpty. A missing ID throws with its resource name, so a returned binding always has both
 * fields set.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ViewEmptyMediaSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat layEmpty;

  private ViewEmptyMediaSelectBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull LinearLayoutCompat layEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layEmpty = layEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not the container; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_media_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMediaSelectBinding bind(@NonNull View rootView) {
    int id;
    // When both IDs are absent, only ivEmpty is reported, because the first failed lookup breaks
    // out of the block.
    missingId: {
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      LinearLayoutCompat layEmpty = rootView.findViewById(id);
      if (layEmpty == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ViewEmptyMediaSelectBinding((FrameLayout) rootView, ivEmpty, layEmpty);
    }
    // Only reached through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
