/*
 * Holds typed references to the views of the item_record layout, so callers reach each child
 * without repeated lookups. A binding comes from inflate, which inflates the layout and hands its
 * root to bind, or from bind alone on a root that already exists. bind looks up seventeen child
 * views by id in a fixed order. It then either builds the binding with all of them or throws,
 * naming the first id it could not find. The root must be a ConstraintLayout, because bind casts
 * it to one.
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

public final class ItemRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot as its concrete ConstraintLayout type rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evDelete;

  @NonNull
  public final ElementView evDownload;

  @NonNull
  public final ElementView evDownloaded;

  @NonNull
  public final ElementView evDownloading;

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

  @NonNull
  public final FrameLayout layAction;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvFolderName;

  @NonNull
  public final AppCompatTextView tvPause;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTbName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only caller. bind calls it only after every lookup has succeeded, so
   * each field is non-null once an instance exists.
   */
  private ItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evDelete,
      @NonNull ElementView evDownload, @NonNull ElementView evDownloaded,
      @NonNull ElementView evDownloading, @NonNull ElementView evEdit,
      @NonNull ElementView evUpload, @NonNull ElementView evUploading,
      @NonNull AppCompatImageView ivAvatar, @NonNull RadiusImageView ivIcon,
      @NonNull FrameLayout layAction, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvFolderName, @NonNull AppCompatTextView tvPause,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvTbName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evDelete = evDelete;
    this.evDownload = evDownload;
    this.evDownloaded = evDownloaded;
    this.evDownloading = evDownloading;
    this.evEdit = evEdit;
    this.evUpload = evUpload;
    this.evUploading = evUploading;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.layAction = layAction;
    this.tvDuration = tvDuration;
    this.tvFolderName = tvFolderName;
    this.tvPause = tvPause;
    this.tvSize = tvSize;
    this.tvTbName = tvTbName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that bind received; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_record and binds it. The parent is given to the inflater only so the root gets
   * layout params that suit that container. Attaching is done by addView, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each view by id under rootView; findViewById searches the root and all its
   * descendants. If several views are missing, only the first in this order is reported. For
   * example, with both evEdit and tvTitle absent, the exception names evEdit.
   */
  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evDelete;
      ElementView evDelete = rootView.findViewById(id);
      if (evDelete == null) {
        break missingId;
      }

      id = R.id.evDownload;
      ElementView evDownload = rootView.findViewById(id);
      if (evDownload == null) {
        break missingId;
      }

      id = R.id.evDownloaded;
      ElementView evDownloaded = rootView.findViewById(id);
      if (evDownloaded == null) {
        break missingId;
      }

      id = R.id.evDownloading;
      ElementView evDownloading = rootView.findViewById(id);
      if (evDownloading == null) {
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

      id = R.id.tvFolderName;
      AppCompatTextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvPause;
      AppCompatTextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTbName;
      AppCompatTextView tvTbName = rootView.findViewById(id);
      if (tvTbName == null) {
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

      // The root cast runs only after all seventeen lookups succeeded. A root of another type then
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemRecordBinding((ConstraintLayout) rootView, evDelete, evDownload, evDownloaded,
          evDownloading, evEdit, evUpload, evUploading, ivAvatar, ivIcon, layAction, tvDuration,
          tvFolderName, tvPause, tvSize, tvTbName, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, matching the null that findViewById returned for that
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
