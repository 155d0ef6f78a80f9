/*
 * Binds a paged, multi-type list of scripts and folders, choosing a layout per item type. Types 1
 * to 4 get data bound in convert, while types 5, 6 and 7 only inflate their layouts. Rows of types
 * 1 and 2 show content, position, date, length, optional labels, share and record state, and move
 * arrows when moving is allowed. Two ids kept in Hawk mark special rows: lastRecordItemId turns
 * the record icon red and lastTbId swaps the action icon. actionUp and actionDown reorder the
 * backing list in place and redraw everything.
 */
package com.obrinia.aitici.weight.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.bean.LabelShowBean;
import com.obrinia.aitici.weight.view.CenterSpaceImageSpan;
import com.obrinia.aitici.weight.view.LinearTextView;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.ui.element.ElementView;
import com.obrinia.ui.utils.DensityUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class TaiBenAdapter extends BaseMultiItemQuickAdapter<ItemBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * canChange becomes canMove, which decides whether rows show move arrows.
     */
    public TaiBenAdapter(List<ItemBean> data, boolean canChange) {
        super(data);
        addItemType(1, R.layout.item_taiben);
        addItemType(2, R.layout.item_taiben);
        addItemType(3, R.layout.item_tb_video);
        addItemType(4, R.layout.item_taiben_def);
        addItemType(5, R.layout.item_tb_add);
        addItemType(6, R.layout.item_tb_video_to);
        addItemType(7, R.layout.item_introduce);
        this.canMove = canChange;
        // The stored value goes through String.valueOf, so a stored number or numeric string both
        // parse. With nothing stored, the id is 0.
        Object id = Hawk.get("Last_Video_Tb_ID");
        lastRecordItemId = id == null ? 0 : Long.parseLong(String.valueOf(id));
    }

    long lastRecordItemId;

    /**
     * Rereads the stored id without redrawing, so callers must notify the adapter for the red icon
     * to move.
     */
    public void resetLastRecordItemId() {
        Object id = Hawk.get("Last_Video_Tb_ID");
        lastRecordItemId = id == null ? 0 : Long.parseLong(String.valueOf(id));
    }

    boolean showLabel = true;
    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean itemBean) {
        switch (itemBean.getItemType()) {
            case 1:
            case 2:
                baseViewHolder.setText(R.id.tvContent, trim(itemBean.getContentText()));
                // 移动图标 up down
                baseViewHolder.setGone(R.id.evActionDown, !canMove || baseViewHolder.getAdapterPosition() == getData().size() - 1);
                baseViewHolder.setGone(R.id.evActionUp, !canMove || baseViewHolder.getAdapterPosition() == 0);
                baseViewHolder.setText(R.id.tvTitle, itemBean.getTitle());
                // Shows position over total; for example, the third of ten rows reads 3/10.
                // Because this depends on list size, reorders redraw all rows.
                baseViewHolder.setText(R.id.tvNumber, (baseViewHolder.getAdapterPosition() + 1)+ "/" + getData().size());
                baseViewHolder.setText(R.id.tvTime, TimeUtils.string2String(itemBean.getAddTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
                int length = TextUtils.isEmpty(itemBean.getContentText()) ? 0 : itemBean.getContentText().length();
                // The badge appears only above 20 characters: 21 shows it, 20 hides it. The count
                // uses the raw text before newlines are removed, so newlines are included.
                if (length > 20) {
                    baseViewHolder.setGone(R.id.tvLength, false);
                    baseViewHolder.setText(R.id.tvLength, String.format(getContext().getString(R.string.length_a), String.valueOf(length)));
                } else {
                    baseViewHolder.setGone(R.id.tvLength, true);
                }
                {
                    ElementView elementView = baseViewHolder.getView(R.id.evAction);
                    // Type 1 shows the content text and hides the count; any other value hides the
                    // content and shows the count instead.
                    baseViewHolder.setGone(R.id.tvContent, itemBean.getTaiBenType() != 1);
                    baseViewHolder.setGone(R.id.tvNum, itemBean.getTaiBenType() == 1);
                    baseViewHolder.setText(R.id.tvNum, string(R.string.count) + ":" + itemBean.getTaibenNum());
                    View viewContent = baseViewHolder.getView(R.id.tvContent);
                    ViewGroup.LayoutParams layoutParams = viewContent.getLayoutParams();
                    // The height is set on every bind because a recycled view keeps the previous
                    // row's layout params.
                    if (itemBean.getTaiBenType() == 1) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.height = DensityUtils.dp2px(1);
                    }
                    viewContent.setLayoutParams(layoutParams);
                    // The icon set here is replaced below for the last-record item.
                    elementView.setText(string(itemBean.isFile() ? R.string.start : R.string.go_folder));
                    elementView.setNormalImgSrc(itemBean.isFile() ? R.mipmap.ic_camera_white : R.mipmap.ic_folder_white);
                }
                {
                    boolean isShowLabel = isShowLabel(itemBean);
                    baseViewHolder.setGone(R.id.ltLabel, !isShowLabel);
                    if (isShowLabel) {
                        LinearTextView linearTextView = (LinearTextView) baseViewHolder.getView(R.id.ltLabel);
                        // Labels are built for 12sp text converted to pixels, so their icons match
                        // the label font.
                        List<LabelShowBean> data = createLabelBeanList(itemBean, DensityUtils.sp2px(12));
                        // getPreIndex supplies the position of the label matching the current tab,
                        // or -1.
                        linearTextView.setLabelShowBean(data, getPreIndex(data));
                    }
                }
                {
                    // only the last item shows the bottom space
                    baseViewHolder.setGone(R.id.lastSpace, baseViewHolder.getAdapterPosition() != getData().size() - 1);
                }
                {
                    // This compares against the id saved under Last_Video_Tb_ID, a different key
                    // from the one behind lastTbId.
                    boolean isLastRecord = itemBean.getId() == lastRecordItemId;
                    Glide.with(getContext())
                            .load(isLastRecord ? R.mipmap.c_record_red : R.mipmap.c_record)
                            .into((ImageView) baseViewHolder.getView(R.id.ivRecord));
                }
                {
                    setShareIcon(baseViewHolder, itemBean);
                }
                {
                    ElementView elementView = baseViewHolder.getView(R.id.evAction);
                    // lastTbId is -1 until notifyLastSusTbId or refreshLastSusTbId sets it, so
                    // before then no ordinary row gets the last-record icon.
                    elementView.setNormalImgSrc(itemBean.getId() == lastTbId ? R.mipmap.ic_last_record : (itemBean.isFile() ? R.mipmap.ic_camera_white : R.mipmap.ic_folder_white));
                }
                break;
            case 3:
                baseViewHolder.setText(R.id.tvTitle, (baseViewHolder.getAdapterPosition() + 1) + "." + itemBean.getTitle());
                baseViewHolder.setText(R.id.tvContent, trim(itemBean.getContentText()));
                break;
            case 4:
                baseViewHolder.setText(R.id.tvContent, trim(itemBean.getContentText()));
                baseViewHolder.setText(R.id.tvTitle, (baseViewHolder.getAdapterPosition() + 1)+ "." + itemBean.getTitle());
                // Type 4 shows the add time exactly as stored, without the month-day conversion
                // used for types 1 and 2.
                baseViewHolder.setText(R.id.tvTime, itemBean.getAddTime());
                {
                    boolean isShowLabel = isShowLabel(itemBean);
                    baseViewHolder.setGone(R.id.ltLabel, !isShowLabel);
                    if (isShowLabel) {
                        LinearTextView linearTextView = (LinearTextView) baseViewHolder.getView(R.id.ltLabel);
                        List<LabelShowBean> data = createLabelBeanList(itemBean, DensityUtils.sp2px(12));
                        linearTextView.setLabelShowBean(data, getPreIndex(data));
                    }
                }
                {
                    ElementView elementView = baseViewHolder.getView(R.id.evAction);
                    elementView.setNormalImgSrc(itemBean.getId() == lastTbId ? R.mipmap.ic_last_record : R.mipmap.ic_camera_white);
                }
                break;
        }
    }

    private void setShareIcon(BaseViewHolder baseViewHolder, ItemBean itemBean) {
        // Either flag shows the icon. When both are 1, isShareOther wins and the single-user icon
        // is used.
        if (itemBean.getIsShareOther() == 1 || itemBean.getIsShare() == 1) {
            baseViewHolder.setGone(R.id.ivShare, false);
            Glide.with(getContext())
                    .load(itemBean.getIsShareOther() == 1 ? R.mipmap.ic_single_user : R.mipmap.ic_be_shared_a)
                    .into((ImageView) baseViewHolder.getView(R.id.ivShare));
        } else {
            baseViewHolder.setGone(R.id.ivShare, true);
        }
    }

    String string(int id) {
        return getContext().getResources().getString(id);
    }

    private ItemTabBean itemTabBean;

    public void setItemTabBean(ItemTabBean itemTabBean) {
        this.itemTabBean = itemTabBean;
    }

    /**
     * Builds labels in a fixed order: the works label first, then a folder label when the item has
     * a folder name, then each plain label. A null or empty label list adds nothing.
     */
    private List<LabelShowBean> createLabelBeanList(ItemBean itemBean, float size) {
        List<LabelShowBean> data = new ArrayList<>();
        // The leading A is a placeholder covered by the image span, so the label starts with an
        // icon instead of that letter. This entry carries type 1 and the item itself.
        data.add(new LabelShowBean(createWorksSpannableString("A" + string(R.string.production), size), 1, itemBean));
        if (!TextUtils.isEmpty(itemBean.getFoldName())) {
            ItemBean folder = null;
            if (!TextUtils.isEmpty(itemBean.getFoldName())) {
                folder = new ItemBean();
                folder.setTitle(itemBean.getFoldName());
                // The folder bean built here holds only the folder name and the item's supId as
                // its id.
                folder.setId(itemBean.getSupId());
            }
            data.add(new LabelShowBean(createSpannableString("A" + itemBean.getFoldName(), size), 2, folder));
        }
        List<String> labels = itemBean.getLabNameList();
        if (labels != null && !labels.isEmpty()) {
            for (String s : labels) {
                data.add(new LabelShowBean(s, 0, null));
            }
        }
        return data;
    }

    /**
     * Returns the first label whose name equals the current tab's label name. It returns -1 when
     * no tab is set or nothing matches.
     */
    private int getPreIndex(List<LabelShowBean> data) {
        if (data != null && itemTabBean != null) {
            for (int i = 0; i < data.size(); i++) {
                LabelShowBean bean = data.get(i);
                if (bean.getName().equals(itemTabBean.getLabelName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Removes line feeds only. Null or empty text comes back unchanged, and carriage returns stay.
     */
    String trim(String text) {
        if (!TextUtils.isEmpty(text)) {
            text = text.replace("\n", "");
        }
        return text;
    }

    boolean canMove;

    /**
     * Remove-then-insert moves the item one slot down. The position must be below the last index,
     * or the insert throws. All rows are redrawn because numbering, arrows and the bottom space
     * depend on position.
     */
    public void actionDown(int position) {
        ItemBean itemBean = getData().remove(position);
        getData().add(position + 1, itemBean);
        notifyDataSetChanged();
    }

    /**
     * The position must be above 0; at 0 the insert index would be -1 and throw.
     */
    public void actionUp(int position) {
        ItemBean itemBean = getData().remove(position);
        getData().add(position - 1, itemBean);
        notifyDataSetChanged();
    }

    /**
     * Linear search by id that returns the first match, or -1.
     */
    public int index(int id) {
        for (int i = 0; i < getData().size(); i++) {
            ItemBean itemBean = getData().get(i);
            if (itemBean.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private SpannableString createSpannableString(String text, float size) {
        Drawable folder = ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.ic_folder_c, null);
        // The icon is a square as wide as the text size in pixels, so 12sp text gives a 12sp
        // square.
        int widthHeight = (int) (1.0f * size);
        SpannableString spannableString = new SpannableString(text);
        if (folder != null) {
            // Alpha 0xA0 is 160 of 255, about 63% opaque.
            folder.setAlpha(0xA0);
            folder.setBounds(0, 0, widthHeight, widthHeight);
            // The span covers only index 0, so just the leading placeholder character is drawn as
            // the icon.
            spannableString.setSpan(new CenterSpaceImageSpan(folder, 0, DensityUtils.dp2px(4)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private SpannableString createWorksSpannableString(String text, float size) {
        // Built the same way as createSpannableString, but with the works icon instead of the
        // folder icon.
        Drawable folder = ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.ic_product_checked, null);
        int widthHeight = (int) (1.0f * size);
        SpannableString spannableString = new SpannableString(text);
        if (folder != null) {
            folder.setAlpha(0xA0);
            folder.setBounds(0, 0, widthHeight, widthHeight);
            spannableString.setSpan(new CenterSpaceImageSpan(folder, 0, DensityUtils.dp2px(4)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    int lastTbId = -1;

    public void notifyLastSusTbId(int lastTbId) {
        this.lastTbId = lastTbId;
        // Saved under LAST_SUS_TB_ID so that refreshLastSusTbId can restore it in a later adapter.
        Hawk.put("LAST_SUS_TB_ID", lastTbId);
        notifyDataSetChanged();
    }

    public void refreshLastSusTbId() {
        Object id = Hawk.get("LAST_SUS_TB_ID");
        // The stored value is cast straight to int, so it must have been saved as an Integer, as
        // notifyLastSusTbId does. Unlike the setter, this does not redraw.
        this.lastTbId = id == null ? -1 : (int) id;
    }

    /**
     * The label row shows only when setShowLabel allowed it.
     */
    private boolean isShowLabel(ItemBean itemBean) {
        return showLabel;
    }
}
