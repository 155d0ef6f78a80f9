/*
 * Binds the fragment_creation layout: a SlidingTabLayout, a ViewPager, an AppCompatTextView and
 * two ElementView children under a LinearLayoutCompat root. inflate creates the tree, optionally
 * attaches it to a parent, and delegates to bind. bind resolves the five children by id and throws
 * with the first missing one's resource name. Unlike the dialog holders, there is no public root
 * field, so the root is reached only through getRoot.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentCreationBinding implements ViewBinding {
  /**
   * The sole reference to the layout's top view, returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SlidingTabLayout commonTabLayout;

  @NonNull
  public final AppCompatTextView ivUpload;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final ElementView tvRecord;

  /**
   * Held alongside commonTabLayout, but nothing here links the two. Any pairing of tabs to pages
   * is up to the caller.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentCreationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SlidingTabLayout commonTabLayout, @NonNull AppCompatTextView ivUpload,
      @NonNull ElementView layReturn, @NonNull ElementView tvRecord,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.ivUpload = ivUpload;
    this.layReturn = layReturn;
    this.tvRecord = tvRecord;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params sized for that
    // parent while still returning the root itself.
    View root = inflater.inflate(R.layout.fragment_creation, parent, false);
    // Requires a non-null parent when true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreationBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run commonTabLayout, ivUpload, layReturn, tvRecord, viewPager. If layReturn and
    // viewPager are both missing, layReturn is reported because its break comes first.
    missingId: {
      id = R.id.commonTabLayout;
      SlidingTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      AppCompatTextView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      ElementView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only here, after all five lookups succeed, so a non-LinearLayoutCompat
      // root shows up as a ClassCastException rather than a missing-view error.
      return new FragmentCreationBinding((LinearLayoutCompat) rootView, commonTabLayout, ivUpload,
              layReturn, tvRecord, viewPager);
    }
    // The exception carries the package-qualified resource name of id, which is easier to match
    // against the layout XML than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
