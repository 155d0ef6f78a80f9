/*
 * Binds the dialog_mode_select layout: a StateButton, two ElementView children and the
 * LinearLayoutCompat root. Both inflate overloads funnel into bind, which finds each child by id
 * inside the root, including the root itself. If any child is missing, bind throws a
 * NullPointerException carrying that child's resource name. getRoot and the public root field
 * return the same view instance.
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
import com.obrinia.ui.element.ElementView;

public final class DialogModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCancel;

  @NonNull
  public final ElementView evCamera;

  @NonNull
  public final ElementView evSuspend;

  /**
   * Same instance as rootView, taken from the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private DialogModeSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnCancel, @NonNull ElementView evCamera,
      @NonNull ElementView evSuspend, @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.evCamera = evCamera;
    this.evSuspend = evSuspend;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // depends on to cast and search it.
    View root = inflater.inflate(R.layout.dialog_mode_select, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeSelectBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Checks run btnCancel, evCamera, evSuspend. When both ElementView children are missing, only
    // evCamera is named, since the first failed lookup ends the block.
    missingId: {
      id = R.id.btnCancel;
      StateButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.evCamera;
      ElementView evCamera = rootView.findViewById(id);
      if (evCamera == null) {
        break missingId;
      }

      id = R.id.evSuspend;
      ElementView evSuspend = rootView.findViewById(id);
      if (evSuspend == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a wrong root type surfaces only once every
      // child has been found.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new DialogModeSelectBinding((LinearLayoutCompat) rootView, btnCancel, evCamera,
              evSuspend, root);
    }
    // id still holds the last value assigned before the break, which is exactly the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
