/*
 * Gives typed access to the view_beauty_setting layout: a cancel element, an avatar image, a plain
 * View named line, a seek bar, a setting label and the root itself, also held as parent. Both
 * inflate overloads build the tree and pass its root to bind. bind resolves five children by ID in
 * field order and casts the root between lookups. It fails on the first missing ID with that ID's
 * resource name.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ViewBeautySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evCancel;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * line is typed only as View, so any view class carrying that ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * The same object as the root returned by getRoot; it is filled by a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvSetting;

  private ViewBeautySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementView evCancel, @NonNull AppCompatImageView ivAvatar, @NonNull View line,
      @NonNull ConstraintLayout parent, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView tvSetting) {
    this.rootView = rootView;
    this.evCancel = evCancel;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.parent = parent;
    this.seekBar = seekBar;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the container; a null parent
    // combined with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.view_beauty_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the view that was not found; evCancel is
    // checked first, so its absence hides any later gaps.
    missingId: {
      id = R.id.evCancel;
      ElementView evCancel = rootView.findViewById(id);
      if (evCancel == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // parent needs no null check, but a root that is not a ConstraintLayout throws
      // ClassCastException here, after evCancel, ivAvatar and line have already been found.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      AppCompatTextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView is cast again and passed alongside
      // parent, so both fields hold the same view.
      return new ViewBeautySettingBinding((ConstraintLayout) rootView, evCancel, ivAvatar, line,
          parent, seekBar, tvSetting);
    }
    // Error path for any break above; the message ends with the full resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
