/*
 * View binding for the fragment_image_browse layout, whose root is itself the PhotoView. Both
 * fields therefore hold the same view, and bind does no child lookups.
 */
package com.obrinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.xuexiang.xui.widget.imageview.photoview.PhotoView;

public final class FragmentImageBrowseBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  private FragmentImageBrowseBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBrowseBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name when called with a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a PhotoView.
    PhotoView photoView = (PhotoView) rootView;

    return new FragmentImageBrowseBinding((PhotoView) rootView, photoView);
  }
}
