/*
 * Binds the activity_script_list layout, exposing its root plus four required descendants as
 * public final fields. Callers either inflate, which inflates the resource and then delegates to
 * bind, or call bind on a tree they already have. bind resolves the descendants in a fixed order
 * and builds the instance only when every one is found; otherwise it throws, naming the first
 * absent id.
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

public final class ActivityScriptListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityScriptListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScriptListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; with no parent the inflater has no parent type
    // from which to create LayoutParams for the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScriptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_script_list, parent, false);
    // Attaching here instead of through the inflater keeps the returned value equal to the
    // inflated root, which bind needs; with attachToRoot true the inflater would return the parent
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScriptListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // The order of these blocks decides which id a failure reports: if both recyclerView and
      // tvAdd are absent, the break happens at recyclerView and tvAdd is never looked up.
      id = R.id.tvAdd;
      AppCompatTextView tvAdd = (AppCompatTextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityScriptListBinding((LinearLayoutCompat) rootView, layReturn, recyclerView,
          tvAdd, tvTitle);
    }
    // getResourceName turns the int id into its full name, of the form package:type/entry, so the
    // message names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
