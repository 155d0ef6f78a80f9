/*
 * Binds ItemBean folders into rows with a numbered title, the add time, a count, a default marker
 * and a share area. getStatus reduces the two share flags to one of three states, and
 * setActionStatus shows the matching share view and fills it. Folders whose count is not positive
 * are drawn dimmed.
 */
package com.obrinia.aitici.weight.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.ui.element.ElementView;

import java.util.List;

public class FolderAdapter extends BaseAdapter<ItemBean>
        implements LoadMoreModule {

    public FolderAdapter(List<ItemBean> data) {
        super(R.layout.item_folder, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemBean item) {
        int adapterPosition = holder.getAdapterPosition();
        // The number is the position plus one, so position 0 shows "1.Title".
        holder.setText(R.id.tvTitle, "" + (adapterPosition + 1) + "." + item.getTitle());
        holder.setText(R.id.tvTime, item.getAddTime());
        // The count label is hidden when taiBenType is 1, although its text is still set below.
        holder.setGone(R.id.tvNum, item.getTaiBenType() == 1);
        holder.setText(R.id.tvNum, string(R.string.count) + ":" + item.getTaibenNum());
        // The more-actions view is hidden when isShare is 1, the same flag that selects share
        // state 3.
        holder.setGone(R.id.evActionMore, item.getIsShare() == 1);
        // Spacing shows on every row except the last; with 5 items, only position 4 hides it.
        holder.setGone(R.id.spacing, holder.getAdapterPosition() == getData().size() - 1 ? false : true);
        holder.setGone(R.id.tvDefault, item.getIsDefault() == 1 ? false : true);
        setActionStatus(holder, item);
        // The icon and title drop to half opacity when taibenNum is 0 or less.
        boolean enable = item.getTaibenNum() > 0;
        holder.getView(R.id.ivIcon).setAlpha(enable ? 1 : 0.5f);
        holder.getView(R.id.tvTitle).setAlpha(enable ? 1 : 0.5f);
    }

    private void setActionStatus(BaseViewHolder holder, ItemBean item) {
        int status = getStatus(item);

        // Each status shows exactly one share view; layBeShare is shown together with evBeShare in
        // state 3.
        holder.setGone(R.id.tvDoShare, status != 1);
        holder.setGone(R.id.evSharedByMe, status != 2);
        holder.setGone(R.id.evBeShare, status != 3);
        holder.setGone(R.id.layBeShare, status != 3);
        switch (status) {
            case 1:
                // In state 1, the share action is faded to 0.3 when the folder's count is not
                // positive.
                holder.getView(R.id.tvDoShare).setAlpha(item.getTaibenNum() > 0 ? 1 : 0.3f);
                break;
            case 2:
                ((ElementView) holder.getView(R.id.evSharedByMe)).setText(String.format(getString(R.string.share_num_a), item.getShareNums()));
                break;
            case 3:
                holder.setText(R.id.tvShareName, item.getShareName());
                holder.setText(R.id.tvAccount, item.getShareTel());
                break;
        }
    }

    /**
     * isShare takes priority over isShareOther: if both are 1 the result is 3, if only
     * isShareOther is 1 it is 2, and if neither is 1 it is 1.
     */
    private int getStatus(ItemBean folder) {
        int isShare = folder.getIsShare();
        int isShareOther = folder.getIsShareOther();

        if (isShare == 1) {
            return 3;
        } else if (isShareOther == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    String string(int resId) {
        return getContext().getResources().getString(resId);
    }


    /**
     * Linear search by folder id that returns the first matching position, or -1 when the id is
     * absent.
     */
    public int index(int folderId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == folderId) {
                return i;
            }
        }
        return -1;
    }
}
