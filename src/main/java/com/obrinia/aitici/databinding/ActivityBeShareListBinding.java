/*
 * Maps the activity_be_share_list layout to a RecyclerView and two text views under a
 * LinearLayoutCompat root. The caller gets an instance from inflate, which inflates that layout
 * and forwards the root to bind, or from bind on an existing root. bind looks up the three views
 * in turn and constructs the binding only if all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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

public final class ActivityBeShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView shareNickname;

  @NonNull
  public final AppCompatTextView shareUserName;

  private ActivityBeShareListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView shareNickname,
      @NonNull AppCompatTextView shareUserName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shareNickname = shareNickname;
    this.shareUserName = shareUserName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not taken from any container and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachment happens in the next step, which dereferences
    // parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_be_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeShareListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order recyclerView, shareNickname, shareUserName, and id is reassigned
    // before each one so the failure path below reports whichever view is missing first.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareNickname;
      AppCompatTextView shareNickname = rootView.findViewById(id);
      if (shareNickname == null) {
        break missingId;
      }

      id = R.id.shareUserName;
      AppCompatTextView shareUserName = rootView.findViewById(id);
      if (shareUserName == null) {
        break missingId;
      }

      return new ActivityBeShareListBinding((LinearLayoutCompat) rootView, recyclerView,
          shareNickname, shareUserName);
    }
    // Example: a layout with recyclerView and shareNickname but no shareUserName leaves id at
    // R.id.shareUserName, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
