/*
 * Binds the views of the activity_mine_video_collect layout into one object. The inflate overloads
 * create the layout and pass its root to bind. bind finds seven child views by id, checking each
 * in the order written, and keeps them with the root in public final fields. A missing view stops
 * binding with an exception naming that view, so a returned instance never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ActivityMineVideoCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final AppCompatImageView ivMaterial;

  @NonNull
  public final LinearLayoutCompat layLocalImport;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvLocalUpload;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found; the fields are
   * assigned once and never change.
   */
  private ActivityMineVideoCollectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evSearch, @NonNull AppCompatImageView ivMaterial,
      @NonNull LinearLayoutCompat layLocalImport, @NonNull ElementView layReturn,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvLocalUpload,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evSearch = evSearch;
    this.ivMaterial = ivMaterial;
    this.layLocalImport = layLocalImport;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.tvLocalUpload = tvLocalUpload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
    // container and must be given them by whoever adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when true is requested; the manual
    // addView below attaches instead, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mine_video_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineVideoCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // findViewById searches rootView and its descendants and returns the first match. If several
    // required views are absent, only the first in this order is reported: missing ivMaterial and
    // tvTitle together gives an error naming ivMaterial.
    missingId: {
      id = R.id.evSearch;
      ElementView evSearch = (ElementView) rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.ivMaterial;
      AppCompatImageView ivMaterial = (AppCompatImageView) rootView.findViewById(id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.layLocalImport;
      LinearLayoutCompat layLocalImport = (LinearLayoutCompat) rootView.findViewById(id);
      if (layLocalImport == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = (ElementView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLocalUpload;
      AppCompatTextView tvLocalUpload = (AppCompatTextView) rootView.findViewById(id);
      if (tvLocalUpload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // LinearLayoutCompat fails with ClassCastException rather than the missing-view error.
      return new ActivityMineVideoCollectBinding((LinearLayoutCompat) rootView, evSearch,
          ivMaterial, layLocalImport, layReturn, recyclerView, tvLocalUpload, tvTitle);
    }
    // Reached only through a break, so id is the one whose lookup returned null, never a value
    // left from a successful step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
