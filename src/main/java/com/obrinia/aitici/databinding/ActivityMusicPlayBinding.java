/*
 * Binds the views of the activity_music_play layout, a ConstraintLayout root, into one object.
 * inflate creates the layout and passes the root to bind. bind looks up nineteen child views by id
 * in a fixed order and, only if all are found, wraps them with the root in public final fields.
 * The first lookup that returns null ends binding with a NullPointerException naming that id. A
 * returned binding therefore has every field set, and the fields never change after construction.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.view.GestureView;
import com.obrinia.ui.element.ElementView;

public final class ActivityMusicPlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the type ConstraintLayout rather than
   * plain View, so callers can use it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final StateButton btnOrder;

  @NonNull
  public final StateButton btnPreView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GestureView gestureView;

  @NonNull
  public final AppCompatImageView ivPan;

  @NonNull
  public final AppCompatImageView ivPlayStatus;

  @NonNull
  public final FrameLayout layAnim;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final LinearLayoutCompat laySlider;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final AppCompatSeekBar slider;

  /**
   * Declared as plain View, so any view type in the layout under this id is accepted; code that
   * needs a subtype's methods has to cast it itself.
   */
  @NonNull
  public final View status;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvMusicName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  /**
   * Private; bind passes the nineteen views in the same order they are looked up, so adding a view
   * means changing the field, this parameter list, the assignment and the lookup together.
   */
  private ActivityMusicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnNext, @NonNull StateButton btnOrder, @NonNull StateButton btnPreView,
      @NonNull FrameLayout frameLayout, @NonNull GestureView gestureView,
      @NonNull AppCompatImageView ivPan, @NonNull AppCompatImageView ivPlayStatus,
      @NonNull FrameLayout layAnim, @NonNull ElementView layReturn,
      @NonNull LinearLayoutCompat laySlider, @NonNull ConstraintLayout layTitle,
      @NonNull AppCompatSeekBar slider, @NonNull View status,
      @NonNull AppCompatTextView tvCurrentTime, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvMusicName, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTotalTime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOrder = btnOrder;
    this.btnPreView = btnPreView;
    this.frameLayout = frameLayout;
    this.gestureView = gestureView;
    this.ivPan = ivPan;
    this.ivPlayStatus = ivPlayStatus;
    this.layAnim = layAnim;
    this.layReturn = layReturn;
    this.laySlider = laySlider;
    this.layTitle = layTitle;
    this.slider = slider;
    this.status = status;
    this.tvCurrentTime = tvCurrentTime;
    this.tvIndex = tvIndex;
    this.tvMusicName = tvMusicName;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, not a new view, so every call gives the
    // same object.
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the root then has no LayoutParams from a container, and
    // the caller sets them when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false; a requested attachment is done by the addView
    // below. That call throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null check breaks to the code after this block, skipping the return. With nineteen
    // lookups, a layout missing only tvTotalTime runs all eighteen earlier lookups and then fails
    // on the last one, with id set to R.id.tvTotalTime.
    missingId: {
      id = R.id.btnNext;
      StateButton btnNext = (StateButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      StateButton btnOrder = (StateButton) rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnPreView;
      StateButton btnPreView = (StateButton) rootView.findViewById(id);
      if (btnPreView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gestureView;
      GestureView gestureView = (GestureView) rootView.findViewById(id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.ivPan;
      AppCompatImageView ivPan = (AppCompatImageView) rootView.findViewById(id);
      if (ivPan == null) {
        break missingId;
      }

      id = R.id.ivPlayStatus;
      AppCompatImageView ivPlayStatus = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.layAnim;
      FrameLayout layAnim = (FrameLayout) rootView.findViewById(id);
      if (layAnim == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = (ElementView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.laySlider;
      LinearLayoutCompat laySlider = (LinearLayoutCompat) rootView.findViewById(id);
      if (laySlider == null) {
        break missingId;
      }

      id = R.id.layTitle;
      // layTitle has the same type as the root, but this cast is checked against the view found
      // under R.id.layTitle, which can be anything findViewById returns for that id.
      ConstraintLayout layTitle = (ConstraintLayout) rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.slider;
      AppCompatSeekBar slider = (AppCompatSeekBar) rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.status;
      // No cast is needed because the field is a plain View; only a missing view can fail this
      // step, never a wrong type.
      View status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      AppCompatTextView tvCurrentTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      AppCompatTextView tvIndex = (AppCompatTextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      AppCompatTextView tvMusicName = (AppCompatTextView) rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      AppCompatTextView tvTotalTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout gives ClassCastException here, not the missing-view error below.
      return new ActivityMusicPlayBinding((ConstraintLayout) rootView, btnNext, btnOrder, btnPreView,
          frameLayout, gestureView, ivPan, ivPlayStatus, layAnim, layReturn, laySlider, layTitle,
          slider, status, tvCurrentTime, tvIndex, tvMusicName, tvName, tvTime, tvTotalTime);
    }
    // The name has the form package:type/entry, so the message reads "Missing required view with
    // ID: com.obrinia.aitici:id/tvTime". If the id does not resolve, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup ends in a thrown exception, never a null return, so callers of bind or
    // inflate do not check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
