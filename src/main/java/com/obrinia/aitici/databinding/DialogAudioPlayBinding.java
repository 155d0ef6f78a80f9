/*
 * Holds typed references to the dialog_audio_play layout's views: a cancel element, an avatar
 * image, a top container, a seek bar and four text views, under a ConstraintLayout root. inflate
 * always routes through bind, which looks up the child views in a fixed order and constructs the
 * binding only if each exists. A missing view stops the lookups and surfaces as a
 * NullPointerException carrying that view's resource name. The root field and rootView are the
 * same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class DialogAudioPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evCancel;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat layTop;

  /**
   * Refers to the same ConstraintLayout as rootView; bind takes it by cast, not by ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatSeekBar slider;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  /**
   * Private; bind passes rootView twice, as rootView and as root. Four parameters share
   * AppCompatTextView, so their order here and in bind's call must stay aligned or fields would
   * silently hold the wrong views.
   */
  private DialogAudioPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evCancel,
      @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayoutCompat layTop,
      @NonNull ConstraintLayout root, @NonNull AppCompatSeekBar slider,
      @NonNull AppCompatTextView tvCurrentTime, @NonNull AppCompatTextView tvFileSize,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTotalTime) {
    this.rootView = rootView;
    this.evCancel = evCancel;
    this.ivAvatar = ivAvatar;
    this.layTop = layTop;
    this.root = root;
    this.slider = slider;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply LayoutParams while the
    // method still gets the layout root back; addView below attaches only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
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

      id = R.id.layTop;
      LinearLayoutCompat layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      // The cast sits between the layTop and slider lookups; if the root is not a
      // ConstraintLayout, the ClassCastException here comes before slider and the four text views
      // are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is reassigned before every lookup so a break reports the view just searched for; for
      // example a missing tvFileSize leaves id at R.id.tvFileSize after slider and tvCurrentTime
      // succeeded.
      id = R.id.slider;
      AppCompatSeekBar slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      AppCompatTextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      AppCompatTextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      AppCompatTextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeeded, so every field of the new binding is
      // non-null.
      return new DialogAudioPlayBinding((ConstraintLayout) rootView, evCancel, ivAvatar, layTop,
          root, slider, tvCurrentTime, tvFileSize, tvName, tvTotalTime);
    }
    // getResourceName converts the integer ID to its package:type/entry name so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
