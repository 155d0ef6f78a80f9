/*
 * Binds the fragment_folder layout: five ElementView children, a RecyclerView inside a
 * SmartRefreshLayout-typed field, a title text view and the LinearLayoutCompat root. inflate
 * creates the view tree, optionally adds it to a parent, and passes the top view to bind. bind
 * looks up all eight children in a fixed order and builds the holder only when every one is found.
 * Otherwise it throws naming the first missing id. The root is reachable only through getRoot.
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

public final class FragmentFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. This holder has no separate public root field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evDefTab;

  @NonNull
  public final ElementView evPc;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final ElementView evService;

  @NonNull
  public final ElementView layReturn;

  /**
   * recyclerView and smartRefreshLayout are looked up independently by id, so their nesting in the
   * layout does not affect binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentFolderBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evDefTab,
      @NonNull ElementView evPc, @NonNull ElementView evSearch, @NonNull ElementView evService,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evDefTab = evDefTab;
    this.evPc = evPc;
    this.evSearch = evSearch;
    this.evService = evService;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. Adding the view is done below so that
    // root stays the layout's top view.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    // attachToParent true demands a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run evDefTab, evPc, evSearch, evService, layReturn, recyclerView,
    // smartRefreshLayout, tvTitle. With smartRefreshLayout and tvTitle both absent, six lookups
    // pass and the seventh breaks, so the message names smartRefreshLayout.
    missingId: {
      id = R.id.evDefTab;
      ElementView evDefTab = rootView.findViewById(id);
      if (evDefTab == null) {
        break missingId;
      }

      id = R.id.evPc;
      ElementView evPc = rootView.findViewById(id);
      if (evPc == null) {
        break missingId;
      }

      id = R.id.evSearch;
      ElementView evSearch = rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.evService;
      ElementView evService = rootView.findViewById(id);
      if (evService == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      // findViewById returns the first match in a depth-first search of rootView. If the id
      // appears twice in the tree, the first one reached is bound.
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so the layout's top view must be a
      // LinearLayoutCompat or a ClassCastException follows.
      return new FragmentFolderBinding((LinearLayoutCompat) rootView, evDefTab, evPc, evSearch,
              evService, layReturn, recyclerView, smartRefreshLayout, tvTitle);
    }
    // id holds whichever assignment preceded the break, so the reported name always matches the
    // lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
