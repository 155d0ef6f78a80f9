/*
 * Collects the eleven child views of activity_video_list_play, whose root is a ConstraintLayout.
 * The children are three StateButtons, a frame container, a return element, a title bar, two plain
 * views and three text views. The inflate call itself never attaches the view; the root is added
 * to the parent afterwards when requested and then passed to bind. bind checks every view in field
 * order and breaks out on the first null. Otherwise it passes all of them, with the root cast to
 * ConstraintLayout, into the private constructor. A missing view ends in a NullPointerException
 * naming that view's resource ID, so dropping or renaming any of these IDs in the layout makes
 * bind fail at runtime.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ActivityVideoListPlayBinding implements ViewBinding {
  /**
   * rootView stays private and is reached through getRoot, which returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final StateButton btnOrder;

  @NonNull
  public final StateButton btnPreView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final ConstraintLayout layTitle;

  /**
   * status and temp1 are typed as plain View, so bind accepts any widget class under those IDs.
   */
  @NonNull
  public final View status;

  @NonNull
  public final View temp1;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrder2;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The argument order must match the call at the end of bind; several parameters share a type, so
   * a swap would still compile but bind the wrong views.
   */
  private ActivityVideoListPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnNext, @NonNull StateButton btnOrder, @NonNull StateButton btnPreView,
      @NonNull FrameLayout frameLayout, @NonNull ElementView layReturn,
      @NonNull ConstraintLayout layTitle, @NonNull View status, @NonNull View temp1,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrder2,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOrder = btnOrder;
    this.btnPreView = btnPreView;
    this.frameLayout = frameLayout;
    this.layReturn = layReturn;
    this.layTitle = layTitle;
    this.status = status;
    this.temp1 = temp1;
    this.tvName = tvName;
    this.tvOrder2 = tvOrder2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params here; adding the view to it is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_video_list_play, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListPlayBinding bind(@NonNull View rootView) {
    // id holds the most recent ID looked up, so the error path can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnNext;
      StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      StateButton btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnPreView;
      StateButton btnPreView = rootView.findViewById(id);
      if (btnPreView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.layTitle;
      ConstraintLayout layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.status;
      // findViewById searches the whole tree under the root, so these views need not be direct
      // children of the root.
      View status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.temp1;
      View temp1 = rootView.findViewById(id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrder2;
      AppCompatTextView tvOrder2 = rootView.findViewById(id);
      if (tvOrder2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // If any of the eleven checks above fails, execution never reaches this constructor; the
      // cast requires the root to be a ConstraintLayout.
      return new ActivityVideoListPlayBinding((ConstraintLayout) rootView, btnNext, btnOrder,
          btnPreView, frameLayout, layReturn, layTitle, status, temp1, tvName, tvOrder2, tvTime);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not defined in the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
