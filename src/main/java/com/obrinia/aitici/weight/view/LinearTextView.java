/*
 * Shows a horizontal row of tappable text labels and colours the label at the selected index
 * differently. Both setters recycle the old children through removeContent and getItemView, tag
 * each label with its position, and replace the data list that the shared click listener reads. A
 * tap therefore resolves to the LabelShowBean at that index. Depending on that bean's type, the
 * tap opens a product or folder screen, which requires the view's context to be an Activity.
 */
package com.obrinia.aitici.weight.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obrinia.aitici.R;
import com.obrinia.aitici.ui.activity.FolderActivity;
import com.obrinia.aitici.ui.activity.MineProductActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.LabelShowBean;
import com.obrinia.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LinearTextView extends LinearLayoutCompat {
    Context context;
    ItemBean itemBean;
    long tbId;
    /**
     * Holds children taken off by removeContent; getItemView hands them back oldest first, so a
     * refresh skips inflation.
     */
    private final ArrayList<View> cache = new ArrayList<>();
    public LinearTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LinearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
    }
    /**
     * Walks the children before removing them so that every old label is kept for reuse in its
     * original order.
     */
    protected void removeContent(){
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            cache.add(v);
        }
        removeAllViews();
    }
    /**
     * A fresh label gets the click listener once, when it is inflated; recycled labels already
     * carry it, since every label comes from here.
     */
    protected View getItemView(){
        View v;
        if (cache.size()>0){
            v = cache.get(0);
            cache.remove(0);
        }else {
            v = View.inflate(context, R.layout.item_linear_text,null);
            v.setOnClickListener(onclick);
        }
        return v;
    }
    /**
     * Reads the index stored under TAG_POSITION. Type 1 opens the product screen with the bean's
     * id, type 2 opens the folder screen with the whole bean, and any other type does nothing.
     */
    OnClickListener onclick =(view)->{
        int position = (int) view.getTag(R.id.TAG_POSITION);
        LabelShowBean labelShowBean = this.data.get(position);
        switch (labelShowBean.getType()){
            case 1:
                MineProductActivity.actionStart((Activity) getContext(),labelShowBean.getItemBean().getId());
                break;
            case 2:
                FolderActivity.actionStart((Activity) getContext(),labelShowBean.getItemBean());
                break;
        }
    };
    /**
     * Must stay index-aligned with the children, which both setters keep by filling it in the same
     * loop order.
     */
    List<LabelShowBean> data;
    public void setLabelShowBean(List<LabelShowBean> list,int itemId){
        data = list;
        removeContent();
        for (int i = 0; i < list.size(); i++) {
            TextView v = (TextView) getItemView();
            v.setText(list.get(i).getName());
            v.setTag(R.id.TAG_POSITION,i);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(20));
            lp.setMarginStart(DensityUtils.dp2px(3));
            lp.setMarginEnd(DensityUtils.dp2px(3));
            addView(v,lp);
            // The label whose index equals itemId gets the selected colour. With three labels and
            // itemId 1 the second label is highlighted, and an itemId of -1 highlights none.
            v.setTextColor(itemId==i?getResources().getColor(R.color.color_label_selected):getResources().getColor(R.color.color_label_normal));
        }
    }
    /**
     * Uses the same layout and selection rule as setLabelShowBean, and also stores itembean and
     * tbId on this view. The texts become plain labels, which a tap leaves alone.
     */
    public void setTextStringList(List<String> list,int itemId,ItemBean itembean,long tbId){
        itemBean = itembean;
        this.tbId = tbId;
        data = new ArrayList<>();
        removeContent();
        for (int i = 0; i < list.size(); i++) {
            // Each wrapper gets the same itembean and type 0, so the listener's position lookup
            // still finds an entry for every label.
            data.add(new LabelShowBean(list.get(i), 0, itembean));
            TextView v = (TextView) getItemView();
            v.setText(list.get(i));
            v.setTag(R.id.TAG_POSITION,i);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(20));
            lp.setMarginStart(DensityUtils.dp2px(3));
            lp.setMarginEnd(DensityUtils.dp2px(3));
            addView(v,lp);
            v.setTextColor(itemId==i?getResources().getColor(R.color.color_label_selected):getResources().getColor(R.color.color_label_normal));
        }
    }
}
