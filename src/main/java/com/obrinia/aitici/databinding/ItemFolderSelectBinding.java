/*
 * Binds item_folder_select, a LinearLayoutCompat row with an ElementView and a title text view,
 * and also exposes the root a second time as parent. inflate always delegates to bind. bind
 * searches evAvatar and tvTitle by ID and throws an exception naming the first one that is absent.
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

public final class ItemFolderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evAvatar;

  /**
   * Filled in bind by casting the root, so it is the same object getRoot returns.
   */
  @Nullable
  public final LinearLayoutCompat parent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFolderSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evAvatar, @Nullable LinearLayoutCompat parent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evAvatar = evAvatar;
    this.parent = parent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The row is added by hand
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_folder_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evAvatar;
      ElementView evAvatar = rootView.findViewById(id);
      if (evAvatar == null) {
        break missingId;
      }

      // Casting here, between the lookups, means a root of the wrong type fails only after
      // evAvatar has been found.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFolderSelectBinding((LinearLayoutCompat) rootView, evAvatar, parent, tvTitle);
    }
    // id holds whichever of evAvatar or tvTitle was searched last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
