/*
 * Wraps the item_be_share_phone layout, a LinearLayoutCompat holding two text views, tvNickname
 * and tvUserName. Every inflate call ends in bind. bind finds both text views by ID and throws an
 * exception naming the first ID it cannot find.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ItemBeSharePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvUserName;

  private ItemBeSharePhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.tvNickname = tvNickname;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeSharePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeSharePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true the row is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_be_share_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeSharePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvNickname is searched first, so if both children are missing the message names
      // tvNickname.
      id = R.id.tvNickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemBeSharePhoneBinding((LinearLayoutCompat) rootView, tvNickname, tvUserName);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
