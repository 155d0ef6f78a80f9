/*
 * Inflates the item_media layout, or wraps a view already inflated from it, and keeps typed
 * references to its child views so callers need no further lookups. Both inflate overloads funnel
 * into bind. bind resolves each required child by ID in a fixed order and fails on the first one
 * that is absent. The root must be a ConstraintLayout, and it is exposed twice: through getRoot
 * and through the public parent field.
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
import com.obrinia.aitici.weight.view.MediaLabelView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivMediaType;

    @NonNull
    public final MediaLabelView ltLabel;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final AppCompatTextView tvEdit;

    @NonNull
    public final AppCompatTextView tvLength;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusImageView ivAvatar,
                             @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivMediaType,
                             @NonNull MediaLabelView ltLabel, @NonNull ConstraintLayout parent,
                             @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvLength,
                             @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivDownload = ivDownload;
        this.ivMediaType = ivMediaType;
        this.ltLabel = ltLabel;
        this.parent = parent;
        this.tvEdit = tvEdit;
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
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards, so parent only
        // supplies layout params. If attachToParent is true, parent must not be null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after an early break it still names the view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block. Its only normal exit is the return,
        // so code after the block runs only when a view is missing.
        missingId: {
            id = R.id.ivAvatar;
            RadiusImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            AppCompatImageView ivDownload = rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivMediaType;
            AppCompatImageView ivMediaType = rootView.findViewById(id);
            if (ivMediaType == null) {
                break missingId;
            }

            id = R.id.ltLabel;
            MediaLabelView ltLabel = rootView.findViewById(id);
            if (ltLabel == null) {
                break missingId;
            }

            // The root doubles as parent. This cast throws ClassCastException if the inflated root
            // is not a ConstraintLayout, and the remaining lookups then never run.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tvEdit;
            AppCompatTextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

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

            return new ItemMediaBinding((ConstraintLayout) rootView, ivAvatar, ivDownload, ivMediaType,
                    ltLabel, parent, tvEdit, tvLength, tvName, tvTime);
        }
        // getResourceName yields the full package:type/entry form, and only the first missing ID
        // is reported. For example, if ivAvatar and ivDownload are found but ivMediaType is not,
        // id holds R.id.ivMediaType and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
