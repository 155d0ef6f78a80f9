/*
 * Inflates a layout with a spinner, an image and a text line, and switches between two states by
 * visibility alone. Loading shows only the spinner, and empty shows only the image and text. The
 * constructor is private, so instances come only from the nested Builder, which sets the optional
 * image and text on the built view after inflation.
 */
package com.obrinia.ui.emptyview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinia.ui.R;

/**
 * The default empty view: an image over a line of text, or a spinner while loading. It starts in
 * the "no data" state.
 */
public class EmptyView extends BaseEmptyView {

    private final View progressBar;
    private final ImageView ivEmpty;
    private final TextView tvEmpty;

    private EmptyView(Context context) {
        super(context);
        inflate(context, R.layout.view_empty, this);
        progressBar = findViewById(R.id.progressBar);
        ivEmpty = findViewById(R.id.ivEmpty);
        tvEmpty = findViewById(R.id.tvEmpty);
        // A freshly built view is already in the empty state, so a list that never calls
        // showLoading still shows the image and text.
        showEmpty();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        ivEmpty.setVisibility(GONE);
        tvEmpty.setVisibility(GONE);
    }

    @Override
    public void showEmpty() {
        progressBar.setVisibility(GONE);
        ivEmpty.setVisibility(VISIBLE);
        tvEmpty.setVisibility(VISIBLE);
    }

    /**
     * Both ids keep the int default of 0 until a setter runs, and built() treats 0 as "not set".
     */
    public static class Builder {
        private final Context context;
        private int emptySrcId;
        private int emptyTextId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEmptySrcId(int emptySrcId) {
            this.emptySrcId = emptySrcId;
            return this;
        }

        public Builder setEmptyText(int emptyTextId) {
            this.emptyTextId = emptyTextId;
            return this;
        }

        /**
         * An image or text left unset stays blank.
         */
        public EmptyView built() {
            EmptyView view = new EmptyView(context);
            // Setting the resources after construction works because the child views are looked up
            // in the constructor, which runs first.
            if (emptySrcId != 0) view.ivEmpty.setImageResource(emptySrcId);
            if (emptyTextId != 0) view.tvEmpty.setText(emptyTextId);
            return view;
        }
    }
}
