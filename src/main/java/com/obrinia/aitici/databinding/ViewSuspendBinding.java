/*
 * Gives typed, non-null access to the views of the view_suspend layout. Its root is a
 * LinearLayoutCompat holding ElementView controls, image views, LinearLayoutCompat containers, a
 * SusConstraintLayout, a SuspendScrollView and a MirroredTextView. Callers either inflate through
 * one of the inflate overloads or wrap an already inflated tree with bind. bind looks up each
 * required ID in turn. It then either constructs the immutable holder or throws with the name of
 * the first ID it could not resolve. The root view is kept privately for getRoot and is also
 * published as the parent field.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.aitici.core.SuspendScrollView;
import com.obrinia.aitici.weight.view.MirroredTextView;
import com.obrinia.aitici.weight.view.SusConstraintLayout;
import com.obrinia.ui.element.ElementView;

/**
 * The "unused" suppression covers every public field, as callers may touch only some of them.
 */
@SuppressWarnings("unused")
public final class ViewSuspendBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as parent.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each ev field has a twin with a 2 suffix, and bind requires both members of every pair to be
   * present before it will build the binding.
   */
  @NonNull
  public final ElementView evCancel;

  @NonNull
  public final ElementView evCancel2;

  @NonNull
  public final ElementView evEdit;

  @NonNull
  public final ElementView evEdit2;

  @NonNull
  public final ElementView evEye;

  @NonNull
  public final ElementView evEye2;

  @NonNull
  public final ElementView evMove;

  @NonNull
  public final ElementView evMove2;

  @NonNull
  public final ElementView evRotate;

  @NonNull
  public final ElementView evRotate2;

  @NonNull
  public final ElementView evScale;

  @NonNull
  public final ElementView evScale2;

  @NonNull
  public final ElementView evSetting;

  @NonNull
  public final ElementView evSetting2;

  @NonNull
  public final ElementView evTop;

  @NonNull
  public final ElementView evTop2;

  @NonNull
  public final AppCompatImageView ivAiSpeech;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayoutCompat layBottomBarLandscape;

  @NonNull
  public final LinearLayoutCompat layBottomBarNormal;

  @NonNull
  public final SusConstraintLayout layContent;

  @NonNull
  public final LinearLayoutCompat layTopBarLandscape;

  @NonNull
  public final LinearLayoutCompat layTopBarNormal;

  /**
   * Not resolved by ID; bind fills it with the cast root, so parent and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayoutCompat parent;

  @NonNull
  public final SuspendScrollView scrollView;

  @NonNull
  public final MirroredTextView tvContent;

  /**
   * Reached only from bind, after all 25 findViewById lookups returned non-null and the root cast
   * succeeded, so no field is ever left null.
   */
  private ViewSuspendBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evCancel,
      @NonNull ElementView evCancel2, @NonNull ElementView evEdit, @NonNull ElementView evEdit2,
      @NonNull ElementView evEye, @NonNull ElementView evEye2, @NonNull ElementView evMove,
      @NonNull ElementView evMove2, @NonNull ElementView evRotate, @NonNull ElementView evRotate2,
      @NonNull ElementView evScale, @NonNull ElementView evScale2, @NonNull ElementView evSetting,
      @NonNull ElementView evSetting2, @NonNull ElementView evTop, @NonNull ElementView evTop2,
      @NonNull AppCompatImageView ivAiSpeech, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayoutCompat layBottomBarLandscape,
      @NonNull LinearLayoutCompat layBottomBarNormal, @NonNull SusConstraintLayout layContent,
      @NonNull LinearLayoutCompat layTopBarLandscape, @NonNull LinearLayoutCompat layTopBarNormal,
      @NonNull LinearLayoutCompat parent, @NonNull SuspendScrollView scrollView,
      @NonNull MirroredTextView tvContent) {
    this.rootView = rootView;
    this.evCancel = evCancel;
    this.evCancel2 = evCancel2;
    this.evEdit = evEdit;
    this.evEdit2 = evEdit2;
    this.evEye = evEye;
    this.evEye2 = evEye2;
    this.evMove = evMove;
    this.evMove2 = evMove2;
    this.evRotate = evRotate;
    this.evRotate2 = evRotate2;
    this.evScale = evScale;
    this.evScale2 = evScale2;
    this.evSetting = evSetting;
    this.evSetting2 = evSetting2;
    this.evTop = evTop;
    this.evTop2 = evTop2;
    this.ivAiSpeech = ivAiSpeech;
    this.ivPlay = ivPlay;
    this.layBottomBarLandscape = layBottomBarLandscape;
    this.layBottomBarNormal = layBottomBarNormal;
    this.layContent = layContent;
    this.layTopBarLandscape = layTopBarLandscape;
    this.layTopBarNormal = layTopBarNormal;
    this.parent = parent;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root element's layout_ attributes are not
   * applied until the view gets a parent.
   */
  @NonNull
  public static ViewSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind must cast to
    // LinearLayoutCompat. A non-null parent still shapes the generated LayoutParams.
    View root = inflater.inflate(R.layout.view_suspend, parent, false);
    // The parent must be non-null whenever this flag is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a LinearLayoutCompat and every
   * required ID is present somewhere beneath it.
   */
  @NonNull
  public static ViewSuspendBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the error after the block can name the view that was absent.
    int id;
    // Breaking out skips the return and reaches the throw; getting through every lookup returns
    // the binding instead.
    missingId: {
      // Order matters only for reporting. For example, with evEdit and tvContent both absent, the
      // exception names evEdit.
      id = R.id.evCancel;
      ElementView evCancel = rootView.findViewById(id);
      if (evCancel == null) {
        break missingId;
      }

      id = R.id.evCancel2;
      ElementView evCancel2 = rootView.findViewById(id);
      if (evCancel2 == null) {
        break missingId;
      }

      id = R.id.evEdit;
      ElementView evEdit = rootView.findViewById(id);
      if (evEdit == null) {
        break missingId;
      }

      id = R.id.evEdit2;
      ElementView evEdit2 = rootView.findViewById(id);
      if (evEdit2 == null) {
        break missingId;
      }

      id = R.id.evEye;
      ElementView evEye = rootView.findViewById(id);
      if (evEye == null) {
        break missingId;
      }

      id = R.id.evEye2;
      ElementView evEye2 = rootView.findViewById(id);
      if (evEye2 == null) {
        break missingId;
      }

      id = R.id.evMove;
      ElementView evMove = rootView.findViewById(id);
      if (evMove == null) {
        break missingId;
      }

      id = R.id.evMove2;
      ElementView evMove2 = rootView.findViewById(id);
      if (evMove2 == null) {
        break missingId;
      }

      id = R.id.evRotate;
      ElementView evRotate = rootView.findViewById(id);
      if (evRotate == null) {
        break missingId;
      }

      id = R.id.evRotate2;
      ElementView evRotate2 = rootView.findViewById(id);
      if (evRotate2 == null) {
        break missingId;
      }

      id = R.id.evScale;
      ElementView evScale = rootView.findViewById(id);
      if (evScale == null) {
        break missingId;
      }

      id = R.id.evScale2;
      ElementView evScale2 = rootView.findViewById(id);
      if (evScale2 == null) {
        break missingId;
      }

      id = R.id.evSetting;
      ElementView evSetting = rootView.findViewById(id);
      if (evSetting == null) {
        break missingId;
      }

      id = R.id.evSetting2;
      ElementView evSetting2 = rootView.findViewById(id);
      if (evSetting2 == null) {
        break missingId;
      }

      id = R.id.evTop;
      ElementView evTop = rootView.findViewById(id);
      if (evTop == null) {
        break missingId;
      }

      id = R.id.evTop2;
      ElementView evTop2 = rootView.findViewById(id);
      if (evTop2 == null) {
        break missingId;
      }

      id = R.id.ivAiSpeech;
      AppCompatImageView ivAiSpeech = rootView.findViewById(id);
      if (ivAiSpeech == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layBottomBarLandscape;
      LinearLayoutCompat layBottomBarLandscape = rootView.findViewById(id);
      if (layBottomBarLandscape == null) {
        break missingId;
      }

      id = R.id.layBottomBarNormal;
      LinearLayoutCompat layBottomBarNormal = rootView.findViewById(id);
      if (layBottomBarNormal == null) {
        break missingId;
      }

      id = R.id.layContent;
      SusConstraintLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layTopBarLandscape;
      LinearLayoutCompat layTopBarLandscape = rootView.findViewById(id);
      if (layTopBarLandscape == null) {
        break missingId;
      }

      id = R.id.layTopBarNormal;
      LinearLayoutCompat layTopBarNormal = rootView.findViewById(id);
      if (layTopBarNormal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type, but only after the 23
      // lookups above it have all succeeded; an earlier miss is reported as a missing ID instead.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      id = R.id.scrollView;
      SuspendScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MirroredTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so the constructor receives the same object
      // twice.
      return new ViewSuspendBinding((LinearLayoutCompat) rootView, evCancel, evCancel2, evEdit,
          evEdit2, evEye, evEye2, evMove, evMove2, evRotate, evRotate2, evScale, evScale2,
          evSetting, evSetting2, evTop, evTop2, ivAiSpeech, ivPlay, layBottomBarLandscape,
          layBottomBarNormal, layContent, layTopBarLandscape, layTopBarNormal, parent, scrollView,
          tvContent);
    }
    // getResourceName yields names such as "com.obrinia.aitici:id/tvContent" when tvContent is not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so it propagates to whoever called bind or inflate unless they catch it.
    // The text is the fixed prefix plus the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
