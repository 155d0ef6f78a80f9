/*
 * Binds the view_mini layout: a FrameLayout root, also exposed as parent, and one avatar image
 * found by ID. inflate builds the tree and delegates to bind. bind looks up ivAvatar first and
 * casts the root only after that succeeds.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ViewMiniBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * The same view as the root, assigned by casting in bind and never looked up by ID.
   */
  @NonNull
  public final FrameLayout parent;

  private ViewMiniBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivAvatar,
      @NonNull FrameLayout parent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.parent = parent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiniBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing ivAvatar is reported before a wrong root type
      // would throw ClassCastException.
      FrameLayout parent = (FrameLayout) rootView;

      return new ViewMiniBinding((FrameLayout) rootView, ivAvatar, parent);
    }
    // Only ivAvatar can be missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
