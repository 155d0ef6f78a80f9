/*
 * Binds the item_script layout, whose root is a LinearLayoutCompat, to typed fields for ten child
 * views. inflate inflates the layout, attaches it if asked, and calls bind. bind resolves each
 * child by id in declaration order. It returns the binding only when all ten are found; otherwise
 * it throws with the name of the first missing id.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.suke.widget.SwitchButton;

public final class ItemScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, so the view at R.id.etName must be that type or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView etName;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat layJingB;

  @NonNull
  public final LinearLayoutCompat layRemark;

  /**
   * SwitchButton from the com.suke.widget library; the view at R.id.sbStatus must be of that type.
   */
  @NonNull
  public final SwitchButton sbStatus;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvJingBie;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null by then.
   */
  private ItemScriptBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView etName,
      @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayoutCompat layJingB,
      @NonNull LinearLayoutCompat layRemark, @NonNull SwitchButton sbStatus,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvJingBie,
      @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.layJingB = layJingB;
    this.layRemark = layRemark;
    this.sbStatus = sbStatus;
    this.tvCopy = tvCopy;
    this.tvJingBie = tvJingBie;
    this.tvNumber = tvNumber;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ItemScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for that container type while still
   * returning the inflated root. parent must be non-null if attachToParent is true, since addView
   * is then called on it.
   */
  @NonNull
  public static ItemScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if layRemark is absent, etName, ivAvatar and layJingB are found first. The block is
   * then left with id set to R.id.layRemark, and that name is reported.
   */
  @NonNull
  public static ItemScriptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etName;
      AppCompatTextView etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layJingB;
      LinearLayoutCompat layJingB = rootView.findViewById(id);
      if (layJingB == null) {
        break missingId;
      }

      id = R.id.layRemark;
      LinearLayoutCompat layRemark = rootView.findViewById(id);
      if (layRemark == null) {
        break missingId;
      }

      id = R.id.sbStatus;
      SwitchButton sbStatus = rootView.findViewById(id);
      if (sbStatus == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvJingBie;
      AppCompatTextView tvJingBie = rootView.findViewById(id);
      if (tvJingBie == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type surfaces as ClassCastException
      // only when all ten children exist.
      return new ItemScriptBinding((LinearLayoutCompat) rootView, etName, ivAvatar, layJingB,
          layRemark, sbStatus, tvCopy, tvJingBie, tvNumber, tvRemark, tvStatus);
    }
    // id still holds the value from the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
