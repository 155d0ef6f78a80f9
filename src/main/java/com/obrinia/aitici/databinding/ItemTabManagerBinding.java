/*
 * Gives typed, final references to the evAction, ivEdit and tvTabName views of the
 * item_tab_manager layout, whose root is a LinearLayoutCompat. inflate builds the view tree and
 * hands its root to bind, and bind can also take a root the caller already holds. bind looks up
 * the three ids in order and builds the object only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ItemTabManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evAction;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView tvTabName;

  private ItemTabManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evAction, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatTextView tvTabName) {
    this.rootView = rootView;
    this.evAction = evAction;
    this.ivEdit = ivEdit;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root parent-style layout params while attaching
    // stays manual; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tab_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so breaking out leaves the id of the
    // missing view for the message.
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      AppCompatTextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemTabManagerBinding((LinearLayoutCompat) rootView, evAction, ivEdit, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
