/*
 * Binds the activity_share_list layout, holding its root, a StateButton and a RecyclerView.
 * inflate inflates the resource and hands the root to bind, which finds both views by id and
 * builds the instance only if neither is missing; otherwise it throws, naming the missing id.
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

public final class ActivityShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnAddShareUser;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityShareListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnAddShareUser, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAddShareUser = btnAddShareUser;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams creation here; attaching is done by the explicit
    // addView so that bind receives the root itself.
    View root = inflater.inflate(R.layout.activity_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddShareUser;
      // btnAddShareUser is checked first, so if both views are absent the error names it and
      // recyclerView is not searched.
      StateButton btnAddShareUser = (StateButton) rootView.findViewById(id);
      if (btnAddShareUser == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityShareListBinding((LinearLayoutCompat) rootView, btnAddShareUser,
          recyclerView);
    }
    // getResourceName gives the id's full name, package:type/entry, which the message carries
    // instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
