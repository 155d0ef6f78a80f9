/*
 * Inflates or wraps the item_media_select layout and keeps typed references to its ElementView,
 * two image views and three text views. Both inflate overloads route through bind. bind resolves
 * the IDs in order, starting with evCheck, and throws with the name of the first one absent. The
 * root must be a ConstraintLayout and is returned both by getRoot and as the parent field.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemMediaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evCheck;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMediaType;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvLength;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemMediaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementView evCheck, @NonNull RadiusImageView ivAvatar,
      @NonNull AppCompatImageView ivMediaType, @NonNull ConstraintLayout parent,
      @NonNull AppCompatTextView tvLength, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.evCheck = evCheck;
    this.ivAvatar = ivAvatar;
    this.ivMediaType = ivMediaType;
    this.parent = parent;
    this.tvLength = tvLength;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_select, parent, false);
    // Attaching by hand after inflating with attachToRoot false means the inflated root itself is
    // the returned view rather than the parent, which bind needs; parent must be non-null on this
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaSelectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means some view was missing; its only normal exit is the return.
    missingId: {
      id = R.id.evCheck;
      ElementView evCheck = rootView.findViewById(id);
      if (evCheck == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMediaType;
      AppCompatImageView ivMediaType = rootView.findViewById(id);
      if (ivMediaType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and then the tvLength,
      // tvName and tvTime lookups do not run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvLength;
      AppCompatTextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMediaSelectBinding((ConstraintLayout) rootView, evCheck, ivAvatar, ivMediaType,
          parent, tvLength, tvName, tvTime);
    }
    // Reports only the first ID that failed. For example, when the layout lacks evCheck the
    // message names evCheck, since that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
