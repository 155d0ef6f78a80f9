/*
 * Holds typed references to the fourteen views bound from the fragment_home layout: an
 * AppBarLayout and CoordinatorLayout, a ConstraintLayout title bar, six ElementView children, a
 * RecyclerView, a SmartRefreshLayout, an EditTagFlowLayout, a title text view and the
 * LinearLayoutCompat root. Both inflate overloads build the tree and hand the top view to bind.
 * bind checks thirteen child ids in a fixed order, stopping at the first that is missing, and
 * constructs the holder only after all are found. The resulting fields are public, final and
 * non-null. getRoot returns the top view, and no separate root field exists.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.EditTagFlowLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's top view and the only way to reach it, through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * appBarLayout and coordinatorLayout are found by id anywhere under the root. Whether one
   * contains the other does not matter to bind.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ElementView evCheckFolder;

  @NonNull
  public final ElementView evDefTab;

  @NonNull
  public final ElementView evHomePage;

  @NonNull
  public final ElementView evPc;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final ElementView evService;

  /**
   * layTitle and tvTitle are bound independently, so a tvTitle outside layTitle still binds.
   */
  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The field is typed EditTagFlowLayout, so the view with id tagFlowLayout in fragment_home must
   * be that type. Once findViewById returns it, the assignment casts it to EditTagFlowLayout.
   */
  @NonNull
  public final EditTagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ElementView evCheckFolder, @NonNull ElementView evDefTab,
      @NonNull ElementView evHomePage, @NonNull ElementView evPc, @NonNull ElementView evSearch,
      @NonNull ElementView evService, @NonNull ConstraintLayout layTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull EditTagFlowLayout tagFlowLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.evCheckFolder = evCheckFolder;
    this.evDefTab = evDefTab;
    this.evHomePage = evHomePage;
    this.evPc = evPc;
    this.evSearch = evSearch;
    this.evService = evService;
    this.layTitle = layTitle;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout root
    // and the parent serves only to build layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When true, parent must be non-null because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Checks run appBarLayout, coordinatorLayout, evCheckFolder, evDefTab, evHomePage, evPc,
    // evSearch, evService, layTitle, recyclerView, smartRefreshLayout, tagFlowLayout, tvTitle. If
    // evHomePage and tvTitle are both absent, four lookups pass, the fifth breaks, and only
    // evHomePage is named.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.evCheckFolder;
      ElementView evCheckFolder = rootView.findViewById(id);
      if (evCheckFolder == null) {
        break missingId;
      }

      id = R.id.evDefTab;
      ElementView evDefTab = rootView.findViewById(id);
      if (evDefTab == null) {
        break missingId;
      }

      id = R.id.evHomePage;
      ElementView evHomePage = rootView.findViewById(id);
      if (evHomePage == null) {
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

      id = R.id.layTitle;
      ConstraintLayout layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      // If the id occurs more than once under the root, findViewById's depth-first search binds
      // the first occurrence it reaches.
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

      // The found view is assigned to an EditTagFlowLayout variable, so a view of another type
      // under this id fails here with a ClassCastException rather than the missing-view message.
      id = R.id.tagFlowLayout;
      EditTagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after all thirteen lookups. A layout whose top view is not a
      // LinearLayoutCompat therefore fails here, after every child was found.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, appBarLayout, coordinatorLayout,
              evCheckFolder, evDefTab, evHomePage, evPc, evSearch, evService, layTitle,
              recyclerView, smartRefreshLayout, tagFlowLayout, tvTitle);
    }
    // Reached only by break. id is the last assigned lookup, converted to its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
