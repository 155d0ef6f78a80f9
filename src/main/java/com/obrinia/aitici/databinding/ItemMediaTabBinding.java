/*
 * Inflates or wraps the item_media_tab layout and holds typed references to its two image views,
 * two TagFlowLayout children and three text views. Each inflate overload ends in bind, which
 * resolves the required IDs one after another and throws on the first absent one, giving its
 * resource name. The root must be a ConstraintLayout; it is kept privately for getRoot and also
 * published as parent.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemMediaTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivMediaType;

    /**
     * One of two TagFlowLayout fields that differ only by ID. Swapping the IDs in the layout would
     * swap what each field points at without any error.
     */
    @NonNull
    public final TagFlowLayout keywordFlowLayout;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final AppCompatTextView tvLength;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    private ItemMediaTabBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RadiusImageView ivAvatar,
                                @NonNull AppCompatImageView ivMediaType,
                                @NonNull TagFlowLayout keywordFlowLayout,
                                @NonNull ConstraintLayout parent,
                                @NonNull TagFlowLayout tagFlowLayout,
                                @NonNull AppCompatTextView tvLength,
                                @NonNull AppCompatTextView tvName,
                                @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivMediaType = ivMediaType;
        this.keywordFlowLayout = keywordFlowLayout;
        this.parent = parent;
        this.tagFlowLayout = tagFlowLayout;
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
    public static ItemMediaTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no container, so the root's layout params from XML are not
        // resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. This keeps the returned view as the item root, which
        // bind expects, while parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_media_tab, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaTabBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after an early break, it still holds the failing
        // ID.
        int id;
        missingId: {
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

            id = R.id.keywordFlowLayout;
            // A view with this ID but of another class is not treated as missing: the assignment
            // throws ClassCastException instead.
            TagFlowLayout keywordFlowLayout = rootView.findViewById(id);
            if (keywordFlowLayout == null) {
                break missingId;
            }

            // The root cast sits mid-sequence, so a wrong root type surfaces only after the first
            // three lookups succeed.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tagFlowLayout;
            TagFlowLayout tagFlowLayout = rootView.findViewById(id);
            if (tagFlowLayout == null) {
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

            return new ItemMediaTabBinding((ConstraintLayout) rootView, ivAvatar, ivMediaType, keywordFlowLayout,
                    parent, tagFlowLayout, tvLength, tvName, tvTime);
        }
        // Example: if every view is present except tagFlowLayout, id is left at R.id.tagFlowLayout
        // and the exception message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
