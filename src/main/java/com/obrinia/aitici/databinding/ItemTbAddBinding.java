/*
 * Gives typed, final references to the evAction view and the LinearLayoutCompat root of the
 * item_tb_add layout. inflate builds the tree and passes its root to bind, which also accepts a
 * root the caller already holds, and bind throws a NullPointerException naming the id when
 * evAction is not found.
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

public final class ItemTbAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evAction;

  /**
   * Same object as getRoot(); bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayoutCompat parent;

  private ItemTbAddBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evAction,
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
  public static ItemTbAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTbAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tb_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTbAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      // The cast runs only after evAction is found, so a missing evAction is reported even when
      // the root has the wrong type.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      return new ItemTbAddBinding((LinearLayoutCompat) rootView, evAction, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
