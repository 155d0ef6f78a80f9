/*
 * Wraps the activity_edit_item layout, exposing its root and five child views as final fields. The
 * inflate methods build the view tree and pass its root to bind, which looks each child up by ID.
 * bind either returns a fully filled instance or throws, naming the first ID it could not find.
 * Every field is non-null once an instance exists, because the private constructor is reached only
 * after all lookups succeed.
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

public final class ActivityEditItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to it; a layout with any other root
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final AppCompatTextView tvContentLength;

  @NonNull
  public final AppCompatTextView tvTitleLength;

  /**
   * Argument order must match the call in bind: the two edit texts share a type, as do the two
   * length text views, so a swapped pair would still compile.
   */
  private ActivityEditItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull AppCompatEditText etContent,
      @NonNull AppCompatEditText etTitle, @NonNull AppCompatTextView tvContentLength,
      @NonNull AppCompatTextView tvTitleLength) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.tvContentLength = tvContentLength;
    this.tvTitleLength = tvTitleLength;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's LayoutParams from, so the
    // root's layout_ attributes are not applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build the root's LayoutParams from parent
    // while attachment waits for addView below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSave;
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tvContentLength;
      AppCompatTextView tvContentLength = rootView.findViewById(id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tvTitleLength;
      AppCompatTextView tvTitleLength = rootView.findViewById(id);
      if (tvTitleLength == null) {
        break missingId;
      }

      return new ActivityEditItemBinding((LinearLayoutCompat) rootView, btnSave, etContent, etTitle,
          tvContentLength, tvTitleLength);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the
    // package:type/entry form, ending in id/etTitle if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
