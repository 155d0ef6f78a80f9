package com.obrinia.ui.emptyview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * What a list shows while it has no items: a loading state until the first data arrives, then
 * the "no data" state.
 */
public abstract class BaseEmptyView extends FrameLayout {

    public BaseEmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void showEmpty();
}
