/*
 * Binds item_folder, a LinearLayoutCompat row with thirteen child views: three ElementView, one
 * image view, a nested LinearLayoutCompat, a plain View and seven text views. Callers reach it
 * through inflate or bind. bind looks up each child by ID in a fixed order and builds the binding
 * only when all thirteen are found. The fields are public and final, so callers read the views
 * directly, and a binding never switches to another view tree.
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
import com.obrinia.ui.element.ElementView;

public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evActionMore;

  @NonNull
  public final ElementView evBeShare;

  @NonNull
  public final ElementView evSharedByMe;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat layBeShare;

  @NonNull
  public final View spacing;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvDefault;

  @NonNull
  public final AppCompatTextView tvDoShare;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvShareName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evActionMore, @NonNull ElementView evBeShare,
      @NonNull ElementView evSharedByMe, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayoutCompat layBeShare, @NonNull View spacing,
      @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvDefault,
      @NonNull AppCompatTextView tvDoShare, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvShareName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evActionMore = evActionMore;
    this.evBeShare = evBeShare;
    this.evSharedByMe = evSharedByMe;
    this.ivIcon = ivIcon;
    this.layBeShare = layBeShare;
    this.spacing = spacing;
    this.tvAccount = tvAccount;
    this.tvDefault = tvDefault;
    this.tvDoShare = tvDoShare;
    this.tvNum = tvNum;
    this.tvShareName = tvShareName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the row typed as LinearLayoutCompat rather than View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here because attachToRoot is false. With
    // attachToParent true the row is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters, and the first null breaks out.
    // When several IDs are missing only the first in this order is reported; for example, with
    // both ivIcon and tvTime absent the message names ivIcon.
    missingId: {
      id = R.id.evActionMore;
      ElementView evActionMore = rootView.findViewById(id);
      if (evActionMore == null) {
        break missingId;
      }

      id = R.id.evBeShare;
      ElementView evBeShare = rootView.findViewById(id);
      if (evBeShare == null) {
        break missingId;
      }

      id = R.id.evSharedByMe;
      ElementView evSharedByMe = rootView.findViewById(id);
      if (evSharedByMe == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layBeShare;
      LinearLayoutCompat layBeShare = rootView.findViewById(id);
      if (layBeShare == null) {
        break missingId;
      }

      id = R.id.spacing;
      // spacing is typed only as View, so bind accepts any view class with this ID.
      View spacing = rootView.findViewById(id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      AppCompatTextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvDoShare;
      AppCompatTextView tvDoShare = rootView.findViewById(id);
      if (tvDoShare == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvShareName;
      AppCompatTextView tvShareName = rootView.findViewById(id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only after all thirteen lookups succeed. A root of
      // another type with every child present therefore fails with ClassCastException, not with
      // the missing-ID exception.
      return new ItemFolderBinding((LinearLayoutCompat) rootView, evActionMore, evBeShare,
          evSharedByMe, ivIcon, layBeShare, spacing, tvAccount, tvDefault, tvDoShare, tvNum,
          tvShareName, tvTime, tvTitle);
    }
    // getResourceName turns the stored id into its full resource name for the message. It runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
