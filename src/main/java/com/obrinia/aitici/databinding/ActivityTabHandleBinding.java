/*
 * Holds typed references to the views of the activity_tab_handle layout so callers do not look
 * them up by hand. Both inflate overloads create the layout without attaching it, add it to the
 * parent only on request, and pass the root to bind. bind finds each required view by ID and
 * throws with the missing view's resource name if any is absent. It casts the root to
 * LinearLayoutCompat, so the layout's root must be of that type.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ActivityTabHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etTabName;

  @NonNull
  public final ElementView evDelete;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityTabHandleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull AppCompatEditText etTabName,
      @NonNull ElementView evDelete, @NonNull ElementView layReturn,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etTabName = etTabName;
    this.evDelete = evDelete;
    this.layReturn = layReturn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view separately keeps the returned root as
    // the inflated layout rather than the parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_tab_handle, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabHandleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the view that was not found.
    int id;
    // Each lookup breaks out of this block on its first null result; only when all five views are
    // found does the constructor run and return.
    missingId: {
      id = R.id.btnSave;
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etTabName;
      AppCompatEditText etTabName = rootView.findViewById(id);
      if (etTabName == null) {
        break missingId;
      }

      id = R.id.evDelete;
      ElementView evDelete = rootView.findViewById(id);
      if (evDelete == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTabHandleBinding((LinearLayoutCompat) rootView, btnSave, etTabName,
          evDelete, layReturn, tvTitle);
    }
    // getResourceName turns the failing numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
