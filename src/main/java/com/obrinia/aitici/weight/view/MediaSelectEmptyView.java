/*
 * Fixed placeholder that inflates one empty-state layout sized to fill its parent, with no text or
 * callbacks to set. It has only a Context constructor, so it is created in code.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrinia.aitici.R;

public class MediaSelectEmptyView extends FrameLayout {
    Context context;
    public MediaSelectEmptyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    private void initView(){
        MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View actionView = View.inflate(context, R.layout.view_empty_media_select, null);
        addView(actionView,layoutParams);
    }
}
