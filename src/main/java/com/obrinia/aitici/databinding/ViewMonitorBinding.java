/*
 * Binds the view_monitor layout: a ConstraintLayout root, also exposed as parent, with an avatar
 * image, a plain View named temp and a name label, all found by ID. inflate builds the tree and
 * delegates to bind. bind checks ivAvatar, casts the root, then checks temp and tvName, throwing
 * with the resource name of the first one missing.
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

public final class ViewMonitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ConstraintLayout parent;

  /**
   * temp is typed only as View, so any view class with that ID satisfies the lookup.
   */
  @NonNull
  public final View temp;

  @NonNull
  public final AppCompatTextView tvName;

  private ViewMonitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull ConstraintLayout parent, @NonNull View temp,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.parent = parent;
    this.temp = temp;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root, not the container, as the argument to bind; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing ivAvatar is reported first, while a wrong root
      // type throws ClassCastException before temp and tvName are checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again and passed with parent, so getRoot and the parent field hold the
      // same view.
      return new ViewMonitorBinding((ConstraintLayout) rootView, ivAvatar, parent, temp, tvName);
    }
    // id names whichever lookup returned null; the cast of the root never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
