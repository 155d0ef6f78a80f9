/*
 * Binds the activity_edit_name layout, holding its LinearLayoutCompat root, a StateButton, an
 * AppCompatEditText and a SwitchButton. inflate builds the view tree and passes it to bind, which
 * checks btnSave, etTitle and sbStatus in that order. It builds an instance only when all three
 * are found and throws with the first missing ID's resource name otherwise.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.suke.widget.SwitchButton;

public final class ActivityEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etTitle;

  /**
   * A SwitchButton from the suke widget library; bind only stores the reference and sets no
   * checked state.
   */
  @NonNull
  public final SwitchButton sbStatus;

  private ActivityEditNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull AppCompatEditText etTitle,
      @NonNull SwitchButton sbStatus) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etTitle = etTitle;
    this.sbStatus = sbStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams until a caller places it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching is done by addView below, which requires
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSave;
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.sbStatus;
      SwitchButton sbStatus = rootView.findViewById(id);
      if (sbStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root class throws
      // ClassCastException here.
      return new ActivityEditNameBinding((LinearLayoutCompat) rootView, btnSave, etTitle, sbStatus);
    }
    // If both etTitle and sbStatus are absent, id holds etTitle, since that lookup ran first and
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
