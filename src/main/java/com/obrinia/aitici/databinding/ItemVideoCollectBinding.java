/*
 * Holds typed references to the twelve child views of the item_video_collect layout and its
 * ConstraintLayout root. Both inflate overloads build the tree from the layout resource and hand
 * its root to bind, which can also be used on a view inflated elsewhere. bind looks the IDs up in
 * a fixed order and stops at the first one not found, reporting it by resource name. As a result
 * an instance is only ever created with every field non-null.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemVideoCollectBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; the twelve public fields are all descendants found
   * under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evDelete;

  @NonNull
  public final ElementView evEdit;

  @NonNull
  public final ElementView evUpload;

  @NonNull
  public final ElementView evUploading;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final RadiusImageView ivIcon;

  /**
   * layAction is bound as a FrameLayout, so the view with that ID must be a FrameLayout or a
   * subclass; the generic findViewById result is cast at assignment, and a mismatch throws
   * ClassCastException rather than breaking to the error path.
   */
  @NonNull
  public final FrameLayout layAction;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemVideoCollectBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evDelete,
      @NonNull ElementView evEdit, @NonNull ElementView evUpload, @NonNull ElementView evUploading,
      @NonNull AppCompatImageView ivAvatar, @NonNull RadiusImageView ivIcon,
      @NonNull FrameLayout layAction, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evDelete = evDelete;
    this.evEdit = evEdit;
    this.evUpload = evUpload;
    this.evUploading = evUploading;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.layAction = layAction;
    this.tvDuration = tvDuration;
    this.tvFrom = tvFrom;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the item root and not the parent; attaching is then
    // done explicitly. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCollectBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that the error path knows which one failed. If both
    // evDelete and evEdit are absent, only evDelete is reported, because the first failure breaks
    // out of the block.
    missingId: {
      id = R.id.evDelete;
      ElementView evDelete = rootView.findViewById(id);
      if (evDelete == null) {
        break missingId;
      }

      id = R.id.evEdit;
      ElementView evEdit = rootView.findViewById(id);
      if (evEdit == null) {
        break missingId;
      }

      id = R.id.evUpload;
      ElementView evUpload = rootView.findViewById(id);
      if (evUpload == null) {
        break missingId;
      }

      id = R.id.evUploading;
      ElementView evUploading = rootView.findViewById(id);
      if (evUploading == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RadiusImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layAction;
      FrameLayout layAction = rootView.findViewById(id);
      if (layAction == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      AppCompatTextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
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

      // Reached only after all twelve lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemVideoCollectBinding((ConstraintLayout) rootView, evDelete, evEdit, evUpload,
          evUploading, ivAvatar, ivIcon, layAction, tvDuration, tvFrom, tvSize, tvTime, tvTitle);
    }
    // Reached only through a break; the missing view is reported as a NullPointerException that
    // carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
