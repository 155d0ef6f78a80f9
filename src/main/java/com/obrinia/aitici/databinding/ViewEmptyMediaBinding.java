/*
 * Binds the view_empty_media layout: a FrameLayout root holding an action button, an image and a
 * LinearLayoutCompat, each found by ID. inflate builds the tree and delegates to bind, which
 * checks btnAction, ivEmpty and layEmpty in that order. It throws with the name of the first ID
 * not found, so a returned binding always has all three fields set.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;

public final class ViewEmptyMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnAction must be a StateButton or a subclass; a view of another type with this ID makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final StateButton btnAction;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat layEmpty;

  private ViewEmptyMediaBinding(@NonNull FrameLayout rootView, @NonNull StateButton btnAction,
      @NonNull AppCompatImageView ivEmpty, @NonNull LinearLayoutCompat layEmpty) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivEmpty = ivEmpty;
    this.layEmpty = layEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the value passed to bind; attaching is explicit and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error path below names exactly the view whose lookup
    // returned null.
    missingId: {
      id = R.id.btnAction;
      StateButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      LinearLayoutCompat layEmpty = rootView.findViewById(id);
      if (layEmpty == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ViewEmptyMediaBinding((FrameLayout) rootView, btnAction, ivEmpty, layEmpty);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
