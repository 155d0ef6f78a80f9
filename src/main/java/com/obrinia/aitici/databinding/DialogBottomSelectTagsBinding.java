/*
 * Holds typed references to the views of the dialog_bottom_select_tags layout: a StateButton, a
 * TagFlowLayout and the LinearLayoutCompat root. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required child by id and either builds the holder or throws
 * an exception naming the first id it could not find. The root is kept twice, as the private
 * rootView returned by getRoot and as the public root field, and both hold the same object.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogBottomSelectTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnConfirm;

  /**
   * Same object as rootView, filled from the single cast in bind, so the two can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  private DialogBottomSelectTagsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnConfirm, @NonNull LinearLayoutCompat root,
      @NonNull TagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.root = root;
    this.tagFlowLayout = tagFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve the root's layout params, while
    // attaching is done separately. This way bind always receives the layout's own top view rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_select_tags, parent, false);
    // attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectTagsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      StateButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayoutCompat. The cast runs after the btnConfirm
      // check, so a missing button is reported before any cast failure.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      return new DialogBottomSelectTagsBinding((LinearLayoutCompat) rootView, btnConfirm, root,
              tagFlowLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // only tagFlowLayout is absent, the message carries its package-qualified name ending in
    // id/tagFlowLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
