/*
 * Binds the views of the activity_mine_record layout into one object. Both inflate methods build
 * the layout and hand its root to bind. bind looks up six child views by id and stores them, with
 * the root, in final fields. It throws rather than return a partial binding, so every field of a
 * returned instance is non-null and callers can read the public fields or getRoot without checks.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ActivityMineRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final LinearLayoutCompat layLocalUpload;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvLocalUpload;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityMineRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evSearch, @NonNull LinearLayoutCompat layLocalUpload,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvLocalUpload, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evSearch = evSearch;
    this.layLocalUpload = layLocalUpload;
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
  public static ActivityMineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // so whoever later adds getRoot to a container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a non-null parent only supplies LayoutParams, and
    // attaching happens separately below. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, which skips the return and reaches the error path
    // with id still holding the failed id. For example, with evSearch present and layLocalUpload
    // absent, the second check breaks and the last four lookups never run.
    missingId: {
      id = R.id.evSearch;
      ElementView evSearch = (ElementView) rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.layLocalUpload;
      LinearLayoutCompat layLocalUpload = (LinearLayoutCompat) rootView.findViewById(id);
      if (layLocalUpload == null) {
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

      // This cast throws ClassCastException if the view given to bind is not a LinearLayoutCompat,
      // even when all six child lookups succeeded.
      return new ActivityMineRecordBinding((LinearLayoutCompat) rootView, evSearch, layLocalUpload,
          layReturn, recyclerView, tvLocalUpload, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
