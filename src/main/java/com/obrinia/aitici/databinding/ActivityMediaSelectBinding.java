/*
 * Binds the media-select layout's four views and its root to typed fields. inflate builds
 * R.layout.activity_media_select and passes the root to bind, which looks up btnAction,
 * commonTabLayout, evAdd and frameLayout by id, in that order, and hands them to the private
 * constructor. Once built, the fields never change.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.CommonTabLayout;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

/**
 * Holds the views of R.layout.activity_media_select: the add element, the tab layout, the
 * FrameLayout that shows the tab's fragment and the confirm button. None is null after bind.
 */
public final class ActivityMediaSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnAction;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final ElementView evAdd;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ActivityMediaSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnAction, @NonNull CommonTabLayout commonTabLayout,
      @NonNull ElementView evAdd, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.commonTabLayout = commonTabLayout;
    this.evAdd = evAdd;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it; the view is attached,
    // if at all, by the addView below.
    View root = inflater.inflate(R.layout.activity_media_select, parent, false);
    // Attaching with a null parent would throw, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it names the view
    // that was missing.
    missingId: {
      id = R.id.btnAction;
      StateButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.commonTabLayout;
      CommonTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.evAdd;
      ElementView evAdd = rootView.findViewById(id);
      if (evAdd == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new ActivityMediaSelectBinding((LinearLayoutCompat) rootView, btnAction,
          commonTabLayout, evAdd, frameLayout);
    }
    // Looks up the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
