/*
 * Binds the item_share_phone layout, a LinearLayoutCompat root with evAction and the text view
 * tvTabName. inflate inflates the layout and calls bind. bind finds evAction, then tvTabName, and
 * throws naming whichever is missing first.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ItemSharePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evAction;

  @NonNull
  public final AppCompatTextView tvTabName;

  /**
   * Only bind calls this constructor, so both child fields are non-null.
   */
  private ItemSharePhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evAction, @NonNull AppCompatTextView tvTabName) {
    this.rootView = rootView;
    this.evAction = evAction;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ItemSharePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only evAction is named, since it is searched for first.
   */
  @NonNull
  public static ItemSharePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      AppCompatTextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat; this can happen only
      // after both lookups succeed.
      return new ItemSharePhoneBinding((LinearLayoutCompat) rootView, evAction, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
