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
import com.obrinia.aitici.weight.view.LinearTextView;
import com.obrinia.ui.element.ElementView;

/**
 * A view binding class for the layout file `R.layout.item_taiben`.
 * This class provides safe and convenient access to the views within the layout.
 * Instances of this class should be created using one of the inflate or bind methods.
 */
public final class ItemTaibenBinding implements ViewBinding {

    /** The root layout of the item_taiben view. */
    @NonNull
    private final LinearLayoutCompat rootView;

    /** ElementView for main action. */
    @NonNull
    public final ElementView evAction;

    /** ElementView for down action. */
    @NonNull
    public final ElementView evActionDown;

    /** LinearLayoutCompat for additional actions. */
    @NonNull
    public final LinearLayoutCompat evActionJb;

    /** LinearLayoutCompat for more actions. */
    @NonNull
    public final LinearLayoutCompat evActionMore;

    /** ElementView for up action. */
    @NonNull
    public final ElementView evActionUp;

    /** LinearLayoutCompat for record action. */
    @NonNull
    public final LinearLayoutCompat evRecord;

    /** AppCompatImageView for the record icon. */
    @NonNull
    public final AppCompatImageView ivRecord;

    /** AppCompatImageView for sharing icon. */
    @NonNull
    public final AppCompatImageView ivShare;

    /** Space view at the last position. */
    @NonNull
    public final View lastSpace;

    /** LinearTextView for the label. */
    @NonNull
    public final LinearTextView ltLabel;

    /** AppCompatTextView for displaying content. */
    @NonNull
    public final AppCompatTextView tvContent;

    /** AppCompatTextView for displaying length. */
    @NonNull
    public final AppCompatTextView tvLength;

    /** AppCompatTextView for displaying name. */
    @NonNull
    public final AppCompatTextView tvName;

    /** AppCompatTextView for displaying number. */
    @NonNull
    public final AppCompatTextView tvNum;

    /** AppCompatTextView for another number display. */
    @NonNull
    public final AppCompatTextView tvNumber;

    /** AppCompatTextView for displaying time. */
    @NonNull
    public final AppCompatTextView tvTime;

    /** AppCompatTextView for displaying title. */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private constructor to initialize the binding object with the given views.
     *
     * @param rootView The root layout view
     * @param evAction The main element view
     * @param evActionDown The down element view
     * @param evActionJb The additional actions layout
     * @param evActionMore The more actions layout
     * @param evActionUp The up element view
     * @param evRecord The record layout
     * @param ivRecord The record icon image view
     * @param ivShare The share icon image view
     * @param lastSpace The space view at the last position
     * @param ltLabel The label text view
     * @param tvContent The content text view
     * @param tvLength The length text view
     * @param tvName The name text view
     * @param tvNum The number text view
     * @param tvNumber Another number text view
     * @param tvTime The time text view
     * @param tvTitle The title text view
     */
    private ItemTaibenBinding(@NonNull LinearLayoutCompat rootView,
                              @NonNull ElementView evAction,
                              @NonNull ElementView evActionDown,
                              @NonNull LinearLayoutCompat evActionJb,
                              @NonNull LinearLayoutCompat evActionMore,
                              @NonNull ElementView evActionUp,
                              @NonNull LinearLayoutCompat evRecord,
                              @NonNull AppCompatImageView ivRecord,
                              @NonNull AppCompatImageView ivShare,
                              @NonNull View lastSpace,
                              @NonNull LinearTextView ltLabel,
                              @NonNull AppCompatTextView tvContent,
                              @NonNull AppCompatTextView tvLength,
                              @NonNull AppCompatTextView tvName,
                              @NonNull AppCompatTextView tvNum,
                              @NonNull AppCompatTextView tvNumber,
                              @NonNull AppCompatTextView tvTime,
                              @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.evAction = evAction;
        this.evActionDown = evActionDown;
        this.evActionJb = evActionJb;
        this.evActionMore = evActionMore;
        this.evActionUp = evActionUp;
        this.evRecord = evRecord;
        this.ivRecord = ivRecord;
        this.ivShare = ivShare;
        this.lastSpace = lastSpace;
        this.ltLabel = ltLabel;
        this.tvContent = tvContent;
        this.tvLength = tvLength;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvNumber = tvNumber;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root layout view for the item_taiben view.
     *
     * @return The root layout view
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the same LinearLayoutCompat that was given to bind.
        return rootView;
    }

    /**
     * Factory method to inflate the layout without attaching to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @return A new instance of ItemTaibenBinding
     */
    @NonNull
    public static ItemTaibenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Factory method to inflate the layout and optionally attach it to the parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @param parent The parent ViewGroup to attach the layout
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new instance of ItemTaibenBinding
     */
    @NonNull
    public static ItemTaibenBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater gets the parent only to build layout params for the root. Attaching is done
        // separately so the view is added exactly once.
        View root = inflater.inflate(R.layout.item_taiben, parent, false);
        // When this is true, parent must be non-null; the call below does not check it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. If a view is missing, the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Binds the layout's views and returns an instance of ItemTaibenBinding.
     *
     * @param rootView The root view of the layout to bind
     * @return A new instance of ItemTaibenBinding
     */
    @NonNull
    public static ItemTaibenBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so its last value survives the break and
        // identifies the missing view.
        int id;
        // The seventeen lookups run in field order and stop at the first null. Only one missing ID
        // is reported, even when several are absent.
        missingId:
        {
            // rootView must be non-null; a null root fails on the first findViewById with a plain
            // NullPointerException, not the missing-view message.
            id = R.id.evAction;
            // findViewById searches the root and its descendants. Its result is cast to the
            // declared type on assignment, so a view of another class with this ID throws
            // ClassCastException rather than reaching the missing-view branch.
            ElementView evAction = rootView.findViewById(id);
            if (evAction == null) {
                break missingId;
            }

            id = R.id.evActionDown;
            ElementView evActionDown = rootView.findViewById(id);
            if (evActionDown == null) {
                break missingId;
            }

            // evActionJb is a LinearLayoutCompat here but an AppCompatTextView in
            // ItemTaibenDefBinding. The same ID has different types in different layouts, so each
            // binding only works with its own layout.
            id = R.id.evActionJb;
            LinearLayoutCompat evActionJb = rootView.findViewById(id);
            if (evActionJb == null) {
                break missingId;
            }

            id = R.id.evActionMore;
            LinearLayoutCompat evActionMore = rootView.findViewById(id);
            if (evActionMore == null) {
                break missingId;
            }

            id = R.id.evActionUp;
            ElementView evActionUp = rootView.findViewById(id);
            if (evActionUp == null) {
                break missingId;
            }

            id = R.id.evRecord;
            LinearLayoutCompat evRecord = rootView.findViewById(id);
            if (evRecord == null) {
                break missingId;
            }

            id = R.id.ivRecord;
            AppCompatImageView ivRecord = rootView.findViewById(id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.ivShare;
            AppCompatImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.lastSpace;
            // Declared as plain View, so whatever view class carries this ID is accepted without a
            // cast failure.
            View lastSpace = rootView.findViewById(id);
            if (lastSpace == null) {
                break missingId;
            }

            id = R.id.ltLabel;
            LinearTextView ltLabel = rootView.findViewById(id);
            if (ltLabel == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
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

            id = R.id.tvNum;
            AppCompatTextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            AppCompatTextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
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

            // The root is not looked up; the cast throws ClassCastException if the root of
            // item_taiben is not a LinearLayoutCompat.
            return new ItemTaibenBinding((LinearLayoutCompat) rootView, evAction, evActionDown, evActionJb, evActionMore,
                    evActionUp, evRecord, ivRecord, ivShare, lastSpace, ltLabel, tvContent, tvLength, tvName, tvNum,
                    tvNumber, tvTime, tvTitle);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The local String can share the label's name because Java keeps statement labels in a
        // separate namespace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
