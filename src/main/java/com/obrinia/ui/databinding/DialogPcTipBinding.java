/*
 * Gives typed access to the views of the dialog_pc_tip layout: a LinearLayoutCompat root with
 * btnCancel and btnCopy StateButtons plus tvPcHost and tvTitle text views. inflate builds the
 * layout and passes it to bind, which finds each child by id and throws at the first one missing.
 * The public root field refers to the same view as getRoot.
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

public final class DialogPcTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCancel;

  @NonNull
  public final StateButton btnCopy;

  /**
   * Not looked up by id; bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView tvPcHost;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPcTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnCancel, @NonNull StateButton btnCopy,
      @NonNull LinearLayoutCompat root, @NonNull AppCompatTextView tvPcHost,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCopy = btnCopy;
    this.root = root;
    this.tvPcHost = tvPcHost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPcTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPcTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent afterwards only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_pc_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPcTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the view being searched for, so a break out of this block reports exactly
    // that view.
    missingId: {
      id = R.id.btnCancel;
      StateButton btnCancel = (StateButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      StateButton btnCopy = (StateButton) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step leaves id as it was and cannot
      // fail.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tvPcHost;
      AppCompatTextView tvPcHost = (AppCompatTextView) rootView.findViewById(id);
      if (tvPcHost == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogPcTipBinding((LinearLayoutCompat) rootView, btnCancel, btnCopy, root,
          tvPcHost, tvTitle);
    }
    // For example, a missing tvPcHost yields a message ending in :id/tvPcHost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
