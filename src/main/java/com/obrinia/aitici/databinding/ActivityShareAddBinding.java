/*
 * Binds the activity_share_add layout, exposing its root and four required descendants: a
 * StateButton, an edit text, an ElementView and a text view. Either inflate overload inflates the
 * resource and passes the root to bind; bind may also be used on a tree inflated elsewhere. bind
 * checks each id in order, and the private constructor runs only after all four are found, so the
 * public fields are never null.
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

public final class ActivityShareAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etTabName;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityShareAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull AppCompatEditText etTabName,
      @NonNull ElementView layReturn, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etTabName = etTabName;
    this.layReturn = layReturn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root typed as LinearLayoutCompat, narrowing the View return type of the
    // ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static ActivityShareAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root, not the parent, is returned; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_share_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSave;
      StateButton btnSave = (StateButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etTabName;
      // A view under this id that is not an AppCompatEditText fails the cast with
      // ClassCastException rather than being reported as missing.
      AppCompatEditText etTabName = (AppCompatEditText) rootView.findViewById(id);
      if (etTabName == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = (ElementView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayoutCompat.
      return new ActivityShareAddBinding((LinearLayoutCompat) rootView, btnSave, etTabName,
          layReturn, tvTitle);
    }
    // id names the first lookup that failed; for example, with btnSave present and etTabName
    // absent, the message names etTabName and neither layReturn nor tvTitle is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
