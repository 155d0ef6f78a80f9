/*
 * Binds an inflated activity_item layout, returning all three required views or throwing for the
 * first one that bind cannot find.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.view.SuspendView;

/**
 * Holds the views of R.layout.activity_item: the suspend view and the rotate and overlay buttons.
 * None is null after bind.
 */
public final class ActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnRotate;

  @NonNull
  public final StateButton btnSuspend;

  @NonNull
  public final SuspendView suspend;

  /**
   * Only bind calls this, once the rotate button, the overlay button and the suspend view have all
   * been found.
   */
  private ActivityItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull StateButton btnRotate,
      @NonNull StateButton btnSuspend, @NonNull SuspendView suspend) {
    this.rootView = rootView;
    this.btnRotate = btnRotate;
    this.btnSuspend = btnSuspend;
    this.suspend = suspend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached below, so here the parent only lends its layout
    // params.
    View root = inflater.inflate(R.layout.activity_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order btnRotate, btnSuspend, suspend. If btnSuspend is missing, suspend
    // is never searched and the error names btnSuspend.
    missingId: {
      id = R.id.btnRotate;
      StateButton btnRotate = rootView.findViewById(id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btnSuspend;
      StateButton btnSuspend = rootView.findViewById(id);
      if (btnSuspend == null) {
        break missingId;
      }

      id = R.id.suspend;
      SuspendView suspend = rootView.findViewById(id);
      if (suspend == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new ActivityItemBinding((LinearLayoutCompat) rootView, btnRotate, btnSuspend, suspend);
    }
    // Maps the ID that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller gets either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
