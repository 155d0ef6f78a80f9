/*
 * Binds the browser screen's layout to typed fields. inflate builds the view tree and hands it to
 * bind, which finds each child by ID and passes them all to the private constructor; callers then
 * read the views from the fields and show getRoot.
 */
package com.obrinia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.obrinia.common.browser.ImageViewPager;

/**
 * Holds the views of R.layout.activity_browser: the image pager, the "n/N" title over it and the
 * save text. None is null after bind.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * The layout's top view, reached by callers only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvSaveImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageViewPager viewPager;

  /**
   * Private, so bind is the only way in, and bind checks every view first.
   */
  private ActivityBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvSaveImage, @NonNull AppCompatTextView tvTitle,
      @NonNull ImageViewPager viewPager) {
    this.rootView = rootView;
    this.tvSaveImage = tvSaveImage;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and nothing attached.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when attaching, so the parent can supply layout params while the
    // addView below does the attaching itself.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets a failed lookup break out past the return, leaving in id the ID that
    // was being looked up.
    missingId: {
      id = R.id.tvSaveImage;
      AppCompatTextView tvSaveImage = rootView.findViewById(id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ImageViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new ActivityBrowserBinding((FrameLayout) rootView, tvSaveImage, tvTitle, viewPager);
    }
    // Turns the ID into its resource name, in the "package:id/name" form, so the message names the
    // view, e.g. ending in "id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
