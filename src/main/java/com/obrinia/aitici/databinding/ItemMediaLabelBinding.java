/*
 * Wraps the item_media_label layout, whose root is itself a single AppCompatTextView. The private
 * root and tvContent therefore reference the same view, and bind needs no ID lookups at all.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ItemMediaLabelBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tvContent;

    private ItemMediaLabelBinding(@NonNull AppCompatTextView rootView,
                                  @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching happens separately, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_media_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaLabelBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with a NullPointerException that names
        // rootView, since the non-null annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not an AppCompatTextView.
        AppCompatTextView tvContent = (AppCompatTextView) rootView;

        return new ItemMediaLabelBinding((AppCompatTextView) rootView, tvContent);
    }
}
