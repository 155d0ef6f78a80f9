/*
 * Gives typed access to the views of the dialog_text_tip_bottom layout: a LinearLayoutCompat root
 * with btnCancel and btnConfirm StateButtons and tvContent and tvTitle text views. inflate builds
 * the layout and passes it to bind. bind finds each child by id and throws at the first one
 * missing, so a binding is returned only with every view present. The root field repeats the root
 * view.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.R;

public final class DialogTextTipBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCancel;

  @NonNull
  public final StateButton btnConfirm;

  /**
   * The same view as getRoot; bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTextTipBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnCancel, @NonNull StateButton btnConfirm,
      @NonNull LinearLayoutCompat root, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextTipBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextTipBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.dialog_text_tip_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextTipBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so a break from this block leaves id naming the missing
    // view for the error below.
    missingId: {
      id = R.id.btnCancel;
      StateButton btnCancel = (StateButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      StateButton btnConfirm = (StateButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root stands in for root, so this step cannot fail and id is left unchanged.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogTextTipBottomBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          root, tvContent, tvTitle);
    }
    // For example, a missing btnConfirm gives a message ending in :id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
