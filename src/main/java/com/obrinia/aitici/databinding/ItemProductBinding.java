/*
 * Inflates or wraps the item_product layout and holds typed references to its fifteen child views:
 * six ElementView children, two image views, a FrameLayout and six text views. No parent field is
 * exposed, so the root ConstraintLayout is reachable only through getRoot. Both inflate overloads
 * end in bind, which looks up all fifteen IDs in a fixed order and throws on the first one
 * missing. The root is cast to ConstraintLayout only when the object is built, after every lookup
 * has succeeded.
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

public final class ItemProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind requires every one of the six ElementView fields to be present in the layout, whichever
     * of them a caller actually uses.
     */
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
    public final ElementView evUploading;

    /**
     * A plain AppCompatImageView, while ivIcon is a RadiusImageView; changing the XML type of
     * either view must keep it assignable to these declarations.
     */
    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final RadiusImageView ivIcon;

    /**
     * Declared as FrameLayout, so the layout's layAction must be a FrameLayout or a subclass of
     * it, or binding fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout layAction;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final AppCompatTextView tvFolderName;

    @NonNull
    public final AppCompatTextView tvSize;

    @NonNull
    public final AppCompatTextView tvTbName;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes in only views it actually found.
     */
    private ItemProductBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ElementView evDelete,
                               @NonNull ElementView evDownload,
                               @NonNull ElementView evDownloaded,
                               @NonNull ElementView evDownloading,
                               @NonNull ElementView evEdit,
                               @NonNull ElementView evUploading,
                               @NonNull AppCompatImageView ivAvatar,
                               @NonNull RadiusImageView ivIcon,
                               @NonNull FrameLayout layAction,
                               @NonNull AppCompatTextView tvDuration,
                               @NonNull AppCompatTextView tvFolderName,
                               @NonNull AppCompatTextView tvSize,
                               @NonNull AppCompatTextView tvTbName,
                               @NonNull AppCompatTextView tvTime,
                               @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.evDelete = evDelete;
        this.evDownload = evDownload;
        this.evDownloaded = evDownloaded;
        this.evDownloading = evDownloading;
        this.evEdit = evEdit;
        this.evUploading = evUploading;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.layAction = layAction;
        this.tvDuration = tvDuration;
        this.tvFolderName = tvFolderName;
        this.tvSize = tvSize;
        this.tvTbName = tvTbName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent view, so root layout params from XML are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the item root, not the parent;
        // attaching follows only when asked.
        View root = inflater.inflate(R.layout.item_product, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here with id naming that view. The block ends in a return,
        // so the code after it is reached only through a break.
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

            // The root cast happens only here, after all fifteen lookups succeed, so a root of
            // another type throws ClassCastException only once every ID is present.
            return new ItemProductBinding((ConstraintLayout) rootView, evDelete, evDownload, evDownloaded,
                    evDownloading, evEdit, evUploading, ivAvatar, ivIcon, layAction, tvDuration, tvFolderName,
                    tvSize, tvTbName, tvTime, tvTitle);
        }
        // Example: if evDelete through ivIcon resolve but layAction does not, id holds
        // R.id.layAction, and getResourceName turns it into its package:type/entry name for the
        // message. Later IDs such as tvDuration are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
