/*
 * Wraps an inflated activity_edit_text layout. inflate creates the views, and bind finds the three
 * required children by ID. The private constructor only stores what bind found, so a binding never
 * holds a missing view.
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

/**
 * Holds the views of R.layout.activity_edit_text: the text field, its length tip and the save
 * button. None is null after bind.
 */
public final class ActivityEditTextBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as the LinearLayoutCompat that the root must be.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final AppCompatTextView tvTip;

  private ActivityEditTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull AppCompatEditText etText,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etText = etText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from one and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies the root's
    // layout params, and attaching is done below, so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSave;
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etText;
      AppCompatEditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new ActivityEditTextBinding((LinearLayoutCompat) rootView, btnSave, etText, tvTip);
    }
    // id still holds the ID whose lookup failed, so the message names that view's resource, for
    // example the text field's entry when etText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
