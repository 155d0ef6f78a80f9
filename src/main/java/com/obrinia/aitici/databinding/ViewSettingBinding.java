/*
 * Binds the views of the view_setting layout to typed, non-null fields, so callers reach each
 * control without their own lookups. Both inflate overloads funnel into the three-argument form.
 * That form inflates the layout unattached, optionally adds it to the given parent, and hands the
 * result to bind. bind resolves every required ID in a fixed order. It then either builds the
 * instance through the private constructor or throws, naming the first ID it could not find.
 * Instances are immutable holders, and the layout root is both the private rootView returned by
 * getRoot and the public parent field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.suke.widget.SwitchButton;

/**
 * Silences "unused" warnings across the class, since a screen may read only a few of the public
 * view fields.
 */
@SuppressWarnings("unused")
public final class ViewSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores the same object here and in parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evCancel;

  @NonNull
  public final AppCompatImageView ivAiSpeechA;

  @NonNull
  public final LinearLayoutCompat laySelect;

  @NonNull
  public final LinearLayoutCompat laySetting;

  @NonNull
  public final View line;

  @NonNull
  public final View lineSelect;

  @NonNull
  public final View lineSetting;

  /**
   * Not found by ID: bind casts the root itself, so parent and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton sbAi;

  @NonNull
  public final SwitchButton sbLandscape;

  @NonNull
  public final SwitchButton sbMirror;

  @NonNull
  public final AppCompatSeekBar seekBarBackground;

  @NonNull
  public final AppCompatSeekBar seekBarSpeed;

  @NonNull
  public final AppCompatSeekBar seekBarTextSize;

  @NonNull
  public final AppCompatTextView temp3;

  @NonNull
  public final AppCompatTextView temp4;

  @NonNull
  public final AppCompatTextView temp6;

  @NonNull
  public final AppCompatTextView tvBackground;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSwitchItem;

  @NonNull
  public final AppCompatTextView tvTextSize;

  @NonNull
  public final AppCompatTextView tvTimeDescribe;

  @NonNull
  public final AppCompatTextView tvWordNum;

  private ViewSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evCancel,
      @NonNull AppCompatImageView ivAiSpeechA, @NonNull LinearLayoutCompat laySelect,
      @NonNull LinearLayoutCompat laySetting, @NonNull View line, @NonNull View lineSelect,
      @NonNull View lineSetting, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView recyclerView, @NonNull SwitchButton sbAi,
      @NonNull SwitchButton sbLandscape, @NonNull SwitchButton sbMirror,
      @NonNull AppCompatSeekBar seekBarBackground, @NonNull AppCompatSeekBar seekBarSpeed,
      @NonNull AppCompatSeekBar seekBarTextSize, @NonNull AppCompatTextView temp3,
      @NonNull AppCompatTextView temp4, @NonNull AppCompatTextView temp6,
      @NonNull AppCompatTextView tvBackground, @NonNull AppCompatTextView tvSetting,
      @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatTextView tvSwitchItem,
      @NonNull AppCompatTextView tvTextSize, @NonNull AppCompatTextView tvTimeDescribe,
      @NonNull AppCompatTextView tvWordNum) {
    this.rootView = rootView;
    this.evCancel = evCancel;
    this.ivAiSpeechA = ivAiSpeechA;
    this.laySelect = laySelect;
    this.laySetting = laySetting;
    this.line = line;
    this.lineSelect = lineSelect;
    this.lineSetting = lineSetting;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.sbAi = sbAi;
    this.sbLandscape = sbLandscape;
    this.sbMirror = sbMirror;
    this.seekBarBackground = seekBarBackground;
    this.seekBarSpeed = seekBarSpeed;
    this.seekBarTextSize = seekBarTextSize;
    this.temp3 = temp3;
    this.temp4 = temp4;
    this.temp6 = temp6;
    this.tvBackground = tvBackground;
    this.tvSetting = tvSetting;
    this.tvSpeed = tvSpeed;
    this.tvSwitchItem = tvSwitchItem;
    this.tvTextSize = tvTextSize;
    this.tvTimeDescribe = tvTimeDescribe;
    this.tvWordNum = tvWordNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build LayoutParams for the root, so the layout_
   * attributes on the layout's root element are not applied until the view is added to a parent.
   */
  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent; bind needs that root to cast it to ConstraintLayout. A given parent still supplies
    // the LayoutParams.
    View root = inflater.inflate(R.layout.view_setting, parent, false);
    // When attachToParent is true a parent must be passed, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so the views may sit at any depth, but
   * the root itself must be a ConstraintLayout.
   */
  @NonNull
  public static ViewSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block and falls through to the throw; the return inside is reached
    // only when all lookups succeed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both sbAi and
      // tvWordNum are absent, only sbAi is reported.
      id = R.id.evCancel;
      ElementView evCancel = rootView.findViewById(id);
      if (evCancel == null) {
        break missingId;
      }

      id = R.id.ivAiSpeechA;
      AppCompatImageView ivAiSpeechA = rootView.findViewById(id);
      if (ivAiSpeechA == null) {
        break missingId;
      }

      id = R.id.laySelect;
      LinearLayoutCompat laySelect = rootView.findViewById(id);
      if (laySelect == null) {
        break missingId;
      }

      id = R.id.laySetting;
      LinearLayoutCompat laySetting = rootView.findViewById(id);
      if (laySetting == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineSelect;
      View lineSelect = rootView.findViewById(id);
      if (lineSelect == null) {
        break missingId;
      }

      id = R.id.lineSetting;
      View lineSetting = rootView.findViewById(id);
      if (lineSetting == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only once evCancel through lineSetting have been found; a
      // miss before this point still ends in the NullPointerException below.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sbAi;
      SwitchButton sbAi = rootView.findViewById(id);
      if (sbAi == null) {
        break missingId;
      }

      id = R.id.sbLandscape;
      SwitchButton sbLandscape = rootView.findViewById(id);
      if (sbLandscape == null) {
        break missingId;
      }

      id = R.id.sbMirror;
      SwitchButton sbMirror = rootView.findViewById(id);
      if (sbMirror == null) {
        break missingId;
      }

      id = R.id.seekBarBackground;
      AppCompatSeekBar seekBarBackground = rootView.findViewById(id);
      if (seekBarBackground == null) {
        break missingId;
      }

      id = R.id.seekBarSpeed;
      AppCompatSeekBar seekBarSpeed = rootView.findViewById(id);
      if (seekBarSpeed == null) {
        break missingId;
      }

      id = R.id.seekBarTextSize;
      AppCompatSeekBar seekBarTextSize = rootView.findViewById(id);
      if (seekBarTextSize == null) {
        break missingId;
      }

      id = R.id.temp3;
      AppCompatTextView temp3 = rootView.findViewById(id);
      if (temp3 == null) {
        break missingId;
      }

      id = R.id.temp4;
      AppCompatTextView temp4 = rootView.findViewById(id);
      if (temp4 == null) {
        break missingId;
      }

      id = R.id.temp6;
      AppCompatTextView temp6 = rootView.findViewById(id);
      if (temp6 == null) {
        break missingId;
      }

      id = R.id.tvBackground;
      AppCompatTextView tvBackground = rootView.findViewById(id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      AppCompatTextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSwitchItem;
      AppCompatTextView tvSwitchItem = rootView.findViewById(id);
      if (tvSwitchItem == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      AppCompatTextView tvTextSize = rootView.findViewById(id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tvTimeDescribe;
      AppCompatTextView tvTimeDescribe = rootView.findViewById(id);
      if (tvTimeDescribe == null) {
        break missingId;
      }

      id = R.id.tvWordNum;
      AppCompatTextView tvWordNum = rootView.findViewById(id);
      if (tvWordNum == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as parent.
      return new ViewSettingBinding((ConstraintLayout) rootView, evCancel, ivAiSpeechA, laySelect,
          laySetting, line, lineSelect, lineSetting, parent, recyclerView, sbAi, sbLandscape,
          sbMirror, seekBarBackground, seekBarSpeed, seekBarTextSize, temp3, temp4, temp6,
          tvBackground, tvSetting, tvSpeed, tvSwitchItem, tvTextSize, tvTimeDescribe, tvWordNum);
    }
    // getResourceName returns the package:type/entry form. For example, a missing sbAi gives
    // "com.obrinia.aitici:id/sbAi".
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to catch it; it propagates out of
    // bind and inflate. The message is the fixed prefix followed by the resource name resolved
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
