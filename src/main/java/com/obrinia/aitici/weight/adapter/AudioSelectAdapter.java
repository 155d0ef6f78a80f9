/*
 * Lists device audio entries with a name, a duration and a check toggle, keeping the selection
 * state on the AudioSd items themselves. Tapping evSelect flips the item's checked flag, rebinds
 * that row and reports the new total through OnCheckedChangedListener. onCreateViewHolder gives
 * each row a fixed height derived from the screen width. getSelectList and getSelectCount scan all
 * data for checked items.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.ContentProviderUtils;
import com.obrinia.ui.element.ElementView;
import com.obrinia.ui.utils.DensityUtils;
import com.google.common.collect.Lists;

import java.util.List;

public class AudioSelectAdapter extends BaseAdapter<ContentProviderUtils.AudioSd> {

    /**
     * Computed once per adapter as a third of the screen width minus 20dp. For example, a 1080px
     * screen at 3x density gives (1080 - 60) / 3 = 340px.
     */
    int itemLength = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(20)) / 3;

    OnCheckedChangedListener mOnCheckedChangedListener;

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        mOnCheckedChangedListener = onCheckedChangedListener;
    }

    public AudioSelectAdapter(List<ContentProviderUtils.AudioSd> data) {
        super(R.layout.item_select_audio, data);
        addChildClickViewIds(R.id.evSelect);
        // Registering this listener in the constructor makes the adapter handle its own toggling;
        // a listener set later through setOnItemChildClickListener would replace it.
        setOnItemChildClickListener((adapter, view, position) -> {
            ContentProviderUtils.AudioSd bean = getData().get(position);
            bean.setChecked(!bean.isChecked());
            // Rebinding the single row refreshes its check icon without redrawing the whole list.
            notifyItemChanged(position);
            if (null != mOnCheckedChangedListener) {
                // The count comes from a full scan of the data on every tap. The listener is
                // optional and is skipped when it is null.
                mOnCheckedChangedListener.onCheckedChanged(getSelectCount());
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContentProviderUtils.AudioSd item) {
        holder.setText(R.id.tvName, item.getName());
        ((ElementView) holder.getView(R.id.evSelect)).setNormalImgSrc(item.isChecked() ? R.mipmap.ic_checked_pay : R.mipmap.ic_uncheck_pay);
        // The duration is divided by 1000 with integer division, then clamped to at least 1. For
        // example, 500 becomes 0, then 1, and is shown as 00:01.
        holder.setText(R.id.tvDuration, DateUtils.formatElapsedTime(Math.max(item.getDuration() / 1000, 1)));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Only layouts with a view of id parent are resized. The height is applied once per
        // created holder, not on every bind.
        View parentView = holder.getViewOrNull(R.id.parent);
        if (parentView != null) {
            ViewGroup.LayoutParams params = parentView.getLayoutParams();
            // When the view has no layout params yet, new RecyclerView params are created with
            // full width and the computed height.
            if (params == null) {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemLength);
            } else {
                params.height = itemLength;
            }
            parentView.setLayoutParams(params);
        }
        return holder;
    }

    /**
     * Returns the checked items in list order, as a new list holding the same item objects.
     */
    public List<ContentProviderUtils.AudioSd> getSelectList() {
        List<ContentProviderUtils.AudioSd> list = Lists.newArrayList();
        for (ContentProviderUtils.AudioSd bean : getData()) {
            if (bean.isChecked()) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Counts the checked items; an empty list gives 0.
     */
    public int getSelectCount() {
        int sum = 0;
        for (ContentProviderUtils.AudioSd bean : getData()) {
            if (bean.isChecked()) {
                sum++;
            }
        }
        return sum;
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged(int count);
    }
}
