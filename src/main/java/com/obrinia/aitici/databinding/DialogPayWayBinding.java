/*
 * Gives typed access to the dialog_pay_way layout: a submit StateButton, a cancel ElementView, two
 * image views and the LinearLayoutCompat root. inflate builds the tree, optionally attaches it,
 * and passes the top view to bind. bind validates all four children in a fixed order before
 * constructing the holder, so a returned instance never has a null field. The public root field
 * and getRoot refer to one view.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class DialogPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final ElementView evCancel;

  @NonNull
  public final AppCompatImageView ivSelectAliPay;

  /**
   * ivSelectAliPay and ivSelectWx are separate views, and this holder keeps no state about which
   * one is selected.
   */
  @NonNull
  public final AppCompatImageView ivSelectWx;

  /**
   * Alias of rootView. Both come from the same cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private DialogPayWayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSubmit, @NonNull ElementView evCancel,
      @NonNull AppCompatImageView ivSelectAliPay, @NonNull AppCompatImageView ivSelectWx,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.evCancel = evCancel;
    this.ivSelectAliPay = ivSelectAliPay;
    this.ivSelectWx = ivSelectWx;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's top view instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_pay_way, parent, false);
    // Attaching is optional and needs a non-null parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWayBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Order of checks is btnSubmit, evCancel, ivSelectAliPay, ivSelectWx. For example, a layout
    // lacking only ivSelectWx passes three lookups and then breaks with id set to ivSelectWx.
    missingId: {
      id = R.id.btnSubmit;
      StateButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.evCancel;
      ElementView evCancel = rootView.findViewById(id);
      if (evCancel == null) {
        break missingId;
      }

      id = R.id.ivSelectAliPay;
      AppCompatImageView ivSelectAliPay = rootView.findViewById(id);
      if (ivSelectAliPay == null) {
        break missingId;
      }

      id = R.id.ivSelectWx;
      AppCompatImageView ivSelectWx = rootView.findViewById(id);
      if (ivSelectWx == null) {
        break missingId;
      }

      // Assumes the inflated top view is a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, after all four children were found.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new DialogPayWayBinding((LinearLayoutCompat) rootView, btnSubmit, evCancel,
              ivSelectAliPay, ivSelectWx, root);
    }
    // Only reachable by break, so id is always the id of the view that findViewById could not
    // locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
