/*
 * Wraps the activity_tab_manager layout and exposes its add button and RecyclerView as fields.
 * inflate builds the view tree and passes the root to bind. bind checks both required views in
 * order and throws NullPointerException naming the first missing ID. The root must be a
 * LinearLayoutCompat for the cast at the end of bind.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;

public final class ActivityTabManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnAddTab;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityTabManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnAddTab, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAddTab = btnAddTab;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens on the next step, so
    // the binding's root stays the inflated view.
    View root = inflater.inflate(R.layout.activity_tab_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabManagerBinding bind(@NonNull View rootView) {
    int id;
    // btnAddTab is checked before recyclerView, so if both are absent the message names btnAddTab.
    missingId: {
      id = R.id.btnAddTab;
      StateButton btnAddTab = rootView.findViewById(id);
      if (btnAddTab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when both
      // child views exist.
      return new ActivityTabManagerBinding((LinearLayoutCompat) rootView, btnAddTab, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
