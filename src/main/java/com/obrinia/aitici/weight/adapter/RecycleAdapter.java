/*
 * Lists items whose action button is labelled with the recover string, each with a numbered title,
 * time and optional folder name. For type 1 items that have a label string, it also builds a row
 * of label chips: a works chip with an icon, a folder chip with an icon when the item has a folder
 * name, then each plain label. The chip whose name equals the label of the stored tab is passed to
 * the label view as the preselected index. It pages through LoadMoreModule.
 */
package com.obrinia.aitici.weight.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.bean.LabelShowBean;
import com.obrinia.aitici.weight.view.CenterSpaceImageSpan;
import com.obrinia.aitici.weight.view.LinearTextView;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.ui.element.ElementView;
import com.obrinia.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdapter extends BaseAdapter<ItemBean> implements LoadMoreModule{

    /**
     * 上一次选中的标签
     */
    private ItemTabBean itemTabBean;

    /**
     * Setting the tab does not redraw rows; only rows bound afterwards use it.
     */
    public void setItemTabBean(ItemTabBean itemTabBean) {
        this.itemTabBean = itemTabBean;
    }

    boolean canMove;
    public RecycleAdapter(List<ItemBean> data, boolean canMov) {
        super(R.layout.item_recycle, data);
        canMove =canMov;
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemBean itemBean) {

        holder.setText(R.id.tvContent, trim(itemBean.getContentText()));
        holder.setText(R.id.tvTitle, holder.getAdapterPosition() + 1 + "." + itemBean.getTitle());
        holder.setText(R.id.tvTime, itemBean.getAddTime());
        ((ElementView) holder.getView(R.id.evAction)).setText(getContext().getString(R.string.recover));
        // A null or empty folder name hides the folder line so no blank gap shows.
        if (TextUtils.isEmpty(itemBean.getTaibenFoldName())) {
            holder.setGone(R.id.tvFolder, true);
        } else {
            holder.setGone(R.id.tvFolder, false);
            holder.setText(R.id.tvFolder, itemBean.getTaibenFoldName());
        }
        boolean showLabel = isShowLabel(itemBean);
        holder.setGone(R.id.ltLabel, !showLabel);
        if (showLabel) {
            LinearTextView ltv = (LinearTextView) holder.getView(R.id.ltLabel);
            // The chip text size is 12sp converted to pixels, and it also sets the icon size, so
            // the icons match the text height.
            List<LabelShowBean> tempList = createLabelBeanList(itemBean,DensityUtils.sp2px(12));
            ltv.setLabelShowBean(tempList,getPreIndex(tempList));
        }
    }

    String string(int resId){
        return getContext().getResources().getString(resId);
    }


    /**
     * The chip order is fixed. Index 0 is the works chip, kind 1, carrying the item. Next comes
     * the folder chip, kind 2, carrying a new ItemBean with the folder name as title and supId as
     * id. Plain labels follow as kind 0. For example, a folder "Drafts" with labels [a, b] gives
     * four chips at indices 0 to 3.
     */
    private List<LabelShowBean> createLabelBeanList(ItemBean itemBean,float textSize) {
        List<LabelShowBean> beanList = new ArrayList<>();

        // The image span is set over the leading "A", character 0 to 1, so that character is where
        // the icon goes and the words follow it.
        beanList.add(new LabelShowBean(createWorksSpannableString("A"+string(R.string.production),textSize),1,itemBean));

        if (!TextUtils.isEmpty(itemBean.getFoldName())){
            ItemBean fItemBean = null;
            if (!TextUtils.isEmpty(itemBean.getFoldName())){
                fItemBean =  new ItemBean();
                fItemBean.setTitle(itemBean.getFoldName());
                fItemBean.setId(itemBean.getSupId());
                beanList.add(new LabelShowBean(createSpannableString("A"+itemBean.getFoldName(),textSize),2,fItemBean));
            }else{
                beanList.add(new LabelShowBean(createSpannableString("A"+itemBean.getFoldName(),textSize),2,null));
            }
        }

        // A null or empty label list adds nothing, leaving only the works chip and the folder
        // chip.
        List<String> labList = itemBean.getLabNameList();

        if (labList!=null&&!labList.isEmpty()){
            for (String lab:labList) {
                beanList.add(new LabelShowBean(lab,0,null));
            }
        }

        return beanList;
    }

    /**
     * The icon is a square whose side is the text size in pixels, so 36.0f gives 36 by 36. If the
     * drawable cannot be loaded, the text is returned without a span and the leading "A" stays as
     * text.
     */
    private SpannableString createSpannableString(String fName,float textSize) {
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(),R.mipmap.ic_folder_c,null);
        int iconSize = (int) (1f * textSize);
        SpannableString spannableString = new SpannableString(fName);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            CenterSpaceImageSpan span = new CenterSpaceImageSpan(drawable, 0, DensityUtils.dp2px(4));
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Built the same way as the folder chip, but with the product icon.
     */
    private SpannableString createWorksSpannableString(String fName,float textSize) {
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(),R.mipmap.ic_product_checked,null);
        int iconSize = (int) (1f * textSize);
        SpannableString spannableString = new SpannableString(fName);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            CenterSpaceImageSpan span = new CenterSpaceImageSpan(drawable, 0, DensityUtils.dp2px(4));
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Returns the index of the first chip whose name equals the stored tab's label name. It
     * returns -1 when no tab is set, the list is null, or nothing matches.
     */
    private int getPreIndex(List<LabelShowBean> labelShowBeans) {
        int index = -1;
        if (labelShowBeans!=null){
            if (itemTabBean!=null){
                for (int i = 0; i < labelShowBeans.size(); i++) {
                    LabelShowBean labelShowBean = labelShowBeans.get(i);
                    if (labelShowBean.getName().equals(itemTabBean.getLabelName())){
                        return i;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Labels show only for type 1 items that have a non-empty label string.
     */
    private boolean isShowLabel(ItemBean itemBean) {
        return itemBean.getTaiBenType() == 1 && !TextUtils.isEmpty(itemBean.getLabelNameStr());
    }

    /**
     * Removes every newline so the content stays on one line; null or empty input is returned as
     * it is.
     */
    String trim(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.replace("\n", "");
        }
        return str;
    }

    /**
     * A linear search for the first row with this id; it returns -1 when none has it.
     */
    public int index(int id) {

        for (int index = 0; index < getData().size(); index++) {
            if (getData().get(index).getId() == id) {
                return index;
            }
        }
        return -1;
    }
}
