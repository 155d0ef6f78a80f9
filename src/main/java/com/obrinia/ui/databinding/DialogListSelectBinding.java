/*
 * Gives typed access to the views of the dialog_list_select layout: a ConstraintLayout root with
 * btnCancel and btnOk ElementViews, a line view, a title text view and a WheelView. inflate builds
 * the layout and passes it to bind. bind resolves each child by id and throws at the first one
 * missing. layAction is not searched for; it is the root view itself.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.obrinia.ui.R;
import com.obrinia.ui.element.ElementView;

public final class DialogListSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView btnCancel;

  @NonNull
  public final ElementView btnOk;

  /**
   * Same object as the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layAction;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WheelView wheelView;

  private DialogListSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementView btnCancel, @NonNull ElementView btnOk,
      @NonNull ConstraintLayout layAction, @NonNull View line,
      @NonNull AppCompatTextView tvTitle, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layAction = layAction;
    this.line = line;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens here rather than in the inflater, and a non-null parent is still used for
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before searching, so a break out of this block leaves id naming the
    // first missing view.
    missingId: {
      id = R.id.btnCancel;
      ElementView btnCancel = (ElementView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      ElementView btnOk = (ElementView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The root itself serves as layAction, so this step cannot fail and leaves id unchanged.
      ConstraintLayout layAction = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = (WheelView) rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other type makes the cast throw
      // ClassCastException.
      return new DialogListSelectBinding((ConstraintLayout) rootView, btnCancel, btnOk, layAction,
          line, tvTitle, wheelView);
    }
    // For example, a missing wheelView gives a message ending in :id/wheelView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
