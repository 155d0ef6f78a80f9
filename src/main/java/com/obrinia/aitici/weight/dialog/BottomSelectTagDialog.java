/*
 * Shows a bottom sheet with SourceLabel names as selectable tags, with the first tag preselected.
 * On confirm it joins the selected labels' ids with commas, passes the string to the consumer, and
 * closes.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.DialogBottomSelectTagsBinding;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.flow.TagFlowLayoutHelper;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BottomSelectTagDialog extends BaseDialog<DialogBottomSelectTagsBinding, String> {

    List<SourceLabel> tagList;

    public BottomSelectTagDialog(Context context, List<SourceLabel> tagList) {
        super(context, R.style.bottom_dialog);
        this.tagList = tagList;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.BOTTOM).setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnConfirm};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            if(consumer != null) {
                // The consumer gets an empty string when nothing is selected or the tag layout is
                // hidden.
                consumer.accept(getSelectedTabIds(mBinding.tagFlowLayout, tagList));
            }
            dismiss();
        }
    }

    @Override
    protected void initView(View view) {
        // With no labels the tag layout stays empty, and confirm then yields an empty string.
        if(tagList == null || tagList.isEmpty()){
            return;
        }
        List<String> nameList = new ArrayList<>();
        for(int i = 0;i < tagList.size();i ++){
            nameList.add(tagList.get(i).getTypeName());
        }
        Set<Integer> selectIndexList = new HashSet<>();
        // Index 0 is preselected, so the first label stays chosen unless the user clears it.
        selectIndexList.add(0);
        TagFlowLayoutHelper.setNewDataWithPreList(context, mBinding.tagFlowLayout, nameList, selectIndexList);
    }

    public String getSelectedTabIds(TagFlowLayout tagFlowLayout, List<SourceLabel> list) {
        Set<Integer> tabIndexList = tagFlowLayout.getSelectedList();
        String tabIds = "";
        // With selected positions {0, 2} over labels whose ids are 5, 7 and 9, the loop builds
        // "5,9," and the trailing comma is cut to give "5,9". The id order follows the set's
        // iteration order, and each position must be a valid index into list.
        if (tagFlowLayout.getVisibility() == View.VISIBLE && tabIndexList != null && !tabIndexList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Integer position : tabIndexList) {
                sb.append(list.get(position).getId()).append(",");
            }
            tabIds = sb.toString();
            if (!TextUtils.isEmpty(tabIds) && tabIds.endsWith(",")) {
                tabIds = tabIds.substring(0, tabIds.length() - 1);
            }
        }
        return tabIds;
    }
}
