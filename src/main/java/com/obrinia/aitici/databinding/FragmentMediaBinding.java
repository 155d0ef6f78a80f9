/*
 * Holds typed references to the views of the fragment_media layout, whose root must be a
 * LinearLayoutCompat. Either inflate overload builds the view tree and passes its root to bind.
 * Bind looks up five required children by id, stops at the first one that is absent and reports it
 * by resource name, or else hands them all to the private constructor. After that the instance
 * only exposes the root and the final child fields and keeps no other state.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.EditTagFlowLayout;

/**
 * 媒体管理
 */
public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evDefTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final EditTagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * non-null for the life of the object.
   */
  private FragmentMediaBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evDefTab,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull EditTagFlowLayout tagFlowLayout, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.evDefTab = evDefTab;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added to the parent separately below. When
    // attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so after a break id holds the first missing view.
    // If several are absent, only the earliest in this order is reported; for example, a layout
    // lacking both recyclerView and tvTip reports recyclerView.
    missingId: {
      id = R.id.evDefTab;
      ElementView evDefTab = rootView.findViewById(id);
      if (evDefTab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      EditTagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayoutCompat.
      return new FragmentMediaBinding((LinearLayoutCompat) rootView, evDefTab, recyclerView,
          smartRefreshLayout, tagFlowLayout, tvTip);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message, so
    // the error names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
