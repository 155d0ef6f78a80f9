/*
 * Binds the activity_edit_record_name layout: a LinearLayoutCompat root holding a save StateButton
 * and a title AppCompatEditText. inflate builds the view tree, and bind looks up btnSave and then
 * etTitle. It either returns an instance with both set or throws naming the first ID not found.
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

public final class ActivityEditRecordNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etTitle;

  private ActivityEditRecordNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull AppCompatEditText etTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etTitle = etTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRecordNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no LayoutParams, so its layout_ attributes wait until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRecordNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_edit_record_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRecordNameBinding bind(@NonNull View rootView) {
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

      // The root must itself be a LinearLayoutCompat; otherwise this cast throws after both
      // lookups succeed.
      return new ActivityEditRecordNameBinding((LinearLayoutCompat) rootView, btnSave, etTitle);
    }
    // id names the lookup that failed, such as btnSave when both views are absent, since btnSave
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
