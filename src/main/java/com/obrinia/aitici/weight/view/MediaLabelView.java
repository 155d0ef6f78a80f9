/*
 * Horizontal row showing at most the first two strings of a list as labels. Like the tag row, it
 * recycles children: setTextList moves the current labels into the cache, and getItemView takes
 * them back out before inflating new ones. A null list clears the row and stops there.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obrinia.aitici.R;
import com.obrinia.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaLabelView extends LinearLayoutCompat {
    Context context;
    /**
     * Holds removed labels for reuse; getItemView takes the oldest first.
     */
    private final ArrayList<View> cache = new ArrayList<>();
    public MediaLabelView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MediaLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Only the XML constructor centres children vertically; a view built from a Context alone
        // keeps the default gravity.
        setGravity(Gravity.CENTER_VERTICAL);
        initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
    }
    protected void removeContent(){
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            cache.add(v);
        }
        removeAllViews();
    }
    protected View getItemView(){
        View v;
        if (cache.size()>0){
            v = cache.get(0);
            cache.remove(0);
        }else {
            v = View.inflate(context, R.layout.item_media_label,null);
        }
        return v;
    }
    public void setTextList(List<String> list){
        // Clearing happens before the null check, so passing null empties the row rather than
        // keeping the old labels.
        removeContent();
        if(list==null){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // at most two labels are shown
            if(i>1){
                break;
            }
            TextView v = (TextView) getItemView();
            v.setText(list.get(i));
            v.setTag(R.id.TAG_POSITION,i);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(DensityUtils.dp2px(3));
            lp.setMarginEnd(DensityUtils.dp2px(3));
            v.setGravity(Gravity.CENTER);
            addView(v,lp);
        }
    }
}
