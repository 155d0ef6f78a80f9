/*
 * Binds an inflated activity_folder layout. bind looks up four required views and fails on the
 * first one that is missing; otherwise it hands them, with the cast root, to the constructor.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

/**
 * Holds the views of R.layout.activity_folder: the back and add images and the search element of
 * its title bar, and the item list. None is null after bind.
 */
public final class ActivityFolderBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivReturn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind, after every view has been found, so no field is ever null.
   */
  private ActivityFolderBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evSearch,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivReturn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.evSearch = evSearch;
    this.ivAvatar = ivAvatar;
    this.ivReturn = ivReturn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand keeps the parent's layout params, while bind still
    // receives the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_folder, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the ID just searched,
    // skipping all later lookups.
    missingId: {
      id = R.id.evSearch;
      ElementView evSearch = rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      AppCompatImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new ActivityFolderBinding((LinearLayoutCompat) rootView, evSearch, ivAvatar, ivReturn,
          recyclerView);
    }
    // Turns the failing ID into its resource name for the message; getResourceName itself throws
    // if the ID names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
