/*
 * Inflates or wraps the item_media_select_app layout and exposes its children as typed fields.
 * These include two children, temp and temp1, that are looked up only as plain View. Both inflate
 * overloads end in bind, which checks the required IDs in a fixed order and throws on the first
 * missing one, naming it. The root must be a ConstraintLayout; it is reachable through getRoot and
 * through the parent field, which refer to the same object.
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

public final class ItemMediaSelectAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivMediaType;

    @NonNull
    public final AppCompatImageView ivRemove;

    @NonNull
    public final ConstraintLayout parent;

    /**
     * Typed as plain View, so a view of any class under this ID satisfies bind; callers that need
     * a narrower type must cast.
     */
    @NonNull
    public final View temp;

    @NonNull
    public final View temp1;

    @NonNull
    public final AppCompatTextView tvLength;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    private ItemMediaSelectAppBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RadiusImageView ivAvatar,
                                      @NonNull AppCompatImageView ivMediaType,
                                      @NonNull AppCompatImageView ivRemove,
                                      @NonNull ConstraintLayout parent, @NonNull View temp,
                                      @NonNull View temp1, @NonNull AppCompatTextView tvLength,
                                      @NonNull AppCompatTextView tvName,
                                      @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivMediaType = ivMediaType;
        this.ivRemove = ivRemove;
        this.parent = parent;
        this.temp = temp;
        this.temp1 = temp1;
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
    public static ItemMediaSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is returned detached and the root's XML layout params
        // are not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaSelectAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the item root rather than the
        // parent, which is what bind expects.
        View root = inflater.inflate(R.layout.item_media_select_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaSelectAppBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID that failed,
        // skipping the return and reaching the throw below.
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

            id = R.id.ivRemove;
            AppCompatImageView ivRemove = rootView.findViewById(id);
            if (ivRemove == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after ivAvatar, ivMediaType and ivRemove were found.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.temp;
            // findViewById searches the root and all its descendants, so a match anywhere in the
            // tree counts.
            View temp = rootView.findViewById(id);
            if (temp == null) {
                break missingId;
            }

            id = R.id.temp1;
            View temp1 = rootView.findViewById(id);
            if (temp1 == null) {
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

            return new ItemMediaSelectAppBinding((ConstraintLayout) rootView, ivAvatar, ivMediaType,
                    ivRemove, parent, temp, temp1, tvLength, tvName, tvTime);
        }
        // Example: if every view up to ivRemove resolves but temp does not, id equals R.id.temp
        // and the message ends with that resource's full name; tvLength and later IDs are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
