/*
 * Gives typed, final references to the evAction view and the LinearLayoutCompat root of the
 * item_tb_video_to layout. inflate builds the tree and hands its root to bind, which also accepts
 * a root the caller already holds; evAction is the only id looked up, and its absence raises a
 * NullPointerException with its resource name.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ItemTbVideoToBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evAction;

  /**
   * Same object as getRoot(), filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayoutCompat parent;

  private ItemTbVideoToBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evAction,
      @NonNull LinearLayoutCompat parent) {
    this.rootView = rootView;
    this.evAction = evAction;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTbVideoToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTbVideoToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true adds the root via addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tb_video_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTbVideoToBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      // Runs only after evAction is found; a root that is not a LinearLayoutCompat then throws
      // ClassCastException.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      return new ItemTbVideoToBinding((LinearLayoutCompat) rootView, evAction, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
