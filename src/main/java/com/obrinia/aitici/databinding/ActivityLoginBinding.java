/*
 * Turns the login layout into typed fields. The inflate methods build the view tree from
 * R.layout.activity_login and hand its root to bind, which finds each child by id and passes them
 * all to the private constructor. A caller with a view tree already in hand can call bind directly
 * instead. The seven views are checked in a fixed order and binding stops at the first one absent,
 * so a layout edit that drops or renames one of these ids fails when binding rather than later
 * when the field is used.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

/**
 * Holds the views of R.layout.activity_login: the account and code fields, the send-code and login
 * buttons, the agreement check and its linked text. None is null after bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnLogin;

  @NonNull
  public final StateButton btnSendCode;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etTel;

  @NonNull
  public final ElementView evSelect;

  @NonNull
  public final AppCompatImageView ivPhonePin;

  @NonNull
  public final AppCompatTextView tvBottomTip;

  /**
   * Private, so every instance comes from bind, which has already found each argument and checked
   * it is not null.
   */
  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView, @NonNull StateButton btnLogin,
      @NonNull StateButton btnSendCode, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etTel, @NonNull ElementView evSelect,
      @NonNull AppCompatImageView ivPhonePin, @NonNull AppCompatTextView tvBottomTip) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etTel = etTel;
    this.evSelect = evSelect;
    this.ivPhonePin = ivPhonePin;
    this.tvBottomTip = tvBottomTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; passing parent still lets the inflater build
    // layout params suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must not be null when attachToParent is true; the one-argument inflate passes null
    // with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found, so the single throw after the block serves all seven checks.
    missingId: {
      id = R.id.btnLogin;
      StateButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      StateButton btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      AppCompatEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etTel;
      AppCompatEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.evSelect;
      ElementView evSelect = rootView.findViewById(id);
      if (evSelect == null) {
        break missingId;
      }

      id = R.id.ivPhonePin;
      AppCompatImageView ivPhonePin = rootView.findViewById(id);
      if (ivPhonePin == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      AppCompatTextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnLogin, btnSendCode, etCode,
          etTel, evSelect, ivPhonePin, tvBottomTip);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry; a missing
    // etCode, for example, is reported by a name ending in id/etCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
