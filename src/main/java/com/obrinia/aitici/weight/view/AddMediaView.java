/*
 * Shows picked media as a three-column grid. While fewer than MAX_NUM entries are held, the grid
 * ends with an "Add" placeholder, and the list never holds more than MAX_NUM entries. Tapping the
 * placeholder asks the ActionListener to pick up to getSpaceNum items, tapping a real item asks it
 * to preview, and the remove button deletes the item and restores the placeholder. The listener
 * must be set before the first tap, because every click calls it directly.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.adapter.AddMediaAdapter;
import com.obrinia.aitici.weight.bean.MediaBean;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.utils.DensityUtils;
import com.google.common.collect.Lists;

import java.util.List;

public class AddMediaView extends RecyclerView {

    final int SIDE_DP = 5;

    final int CONTENT_WIDTH_DP = 90;
    final int SPAN_COUNT = 3;

    final int HORIZONTAL_SPACE_DP = 10;

    final int VERTICAL_SPACE_DP = 10;

    /**
     * Sentinel stored in localUrl to mark the placeholder; any item whose localUrl equals it is
     * treated as the placeholder.
     */
    final String ADD = "Add";

    Context context;
    AddMediaAdapter mAdapter;

    ActionListener mActionListener;

    /**
     * Lets onLayout fix the width only once, because setLayoutParams triggers another layout pass.
     */
    boolean isResetLayoutParams = false;

    /**
     * Total cell count including the placeholder; setMaxNum changes it without trimming data
     * already held, so it belongs before any items are added.
     */
    int MAX_NUM = 9;

    public AddMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        List<MediaBean> emptyData = Lists.newArrayList();

        emptyData.add(createAddBean());


        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // The literal spacings are the same numbers as SIDE_DP, HORIZONTAL_SPACE_DP and
        // VERTICAL_SPACE_DP, so change them together.
        addItemDecoration(new GridLayoutItemDecoration(SPAN_COUNT, 5, 10, 10, 0));

        setAdapter(mAdapter = new AddMediaAdapter(emptyData));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ADD.equals(mAdapter.getData().get(position).getLocalUrl())) {
                mActionListener.actionAdd(getSpaceNum());
            } else {
                // 预览
                mActionListener.actionClick(position, getMediaList());
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.ivRemove) {
                remove(position);
                mActionListener.onDeleteItem();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!isResetLayoutParams) {
            isResetLayoutParams = true;

            // With these constants the grid is 5*2 + 90*3 + 10*2 = 300 dp wide, then converted to
            // pixels.
            int width = SIDE_DP * 2 + CONTENT_WIDTH_DP * SPAN_COUNT
                    + HORIZONTAL_SPACE_DP * (SPAN_COUNT - 1);
            width = DensityUtils.dp2px(width);

            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = width;
            setLayoutParams(params);
        }
    }

    public void notifyDataChanged(int index, String url, float duration){

    }

    public void setActionListener(ActionListener listener) {
        this.mActionListener = listener;
    }

    public void setMaxNum(int maxNum) {
        this.MAX_NUM = maxNum;
    }

    public void appendVideo(MediaBean bean) {
        if (bean == null) {
            return;
        }
        // getSpaceNum counts the placeholder's cell as free, so a result of at least 1 means the
        // last item is the placeholder, and the new item goes just before it.
        int spaceNum = getSpaceNum();
        if (spaceNum < 1) {
            return;
        }

        int position = mAdapter.getData().size() - 1;
        mAdapter.getData().add(position, bean);
        // Filling the last slot pushes the list to MAX_NUM + 1: 8 items plus the placeholder
        // become 10, and the trailing placeholder is dropped.
        if (mAdapter.getData().size() > MAX_NUM) {
            mAdapter.getData().remove(mAdapter.getData().size() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void appendMedias(List<MediaBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        int spaceNum = getSpaceNum();
        // All or nothing: a list larger than the free slots is ignored entirely.
        if (spaceNum < list.size()) {
            return;
        }

        int position = mAdapter.getData().size() - 1;
        mAdapter.getData().addAll(position, list);
        if (mAdapter.getData().size() > MAX_NUM) {
            mAdapter.getData().remove(mAdapter.getData().size() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void appendMedia(MediaBean bean) {
        if (TextUtils.isEmpty(bean.getLocalUrl())) {
            return;
        }
        int spaceNum = getSpaceNum();
        if (spaceNum < 1) {
            return;
        }

        int position = mAdapter.getData().size() - 1;

        mAdapter.getData().add(position, bean);
        // Dropping the placeholder changes two positions, so the whole list is refreshed;
        // otherwise a single insertion is announced.
        if (mAdapter.getData().size() > MAX_NUM) {
            mAdapter.getData().remove(mAdapter.getData().size() - 1);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemInserted(position);
        }
    }

    public void remove(int position) {
        if (position < 0) {
            return;
        }
        if (position >= mAdapter.getData().size()) {
            return;
        }

        mAdapter.getData().remove(position);
        // If the list was full and had no placeholder, removing any item frees a slot, so the
        // placeholder is appended again.
        if (hasAdd()) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.getData().add(createAddBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    MediaBean createAddBean() {
        MediaBean add = new MediaBean();
        add.setLocalUrl(ADD);
        return add;
    }

    public List<MediaBean> getMediaList() {
        List<MediaBean> originData = Lists.newArrayList();
        List<MediaBean> data = mAdapter.getData();
        // Copies the real items into a new list, leaving out the trailing placeholder.
        int num = hasAdd() ? data.size() - 1 : data.size();
        for (int i = 0; i < num; i++) {
            originData.add(data.get(i));
        }
        return originData;
    }

    public int getSelectCount() {
        List<MediaBean> data = mAdapter.getData();
        return hasAdd() ? data.size() - 1 : data.size();
    }

    /**
     * Reads the last element, so the list must not be empty.
     */
    private boolean hasAdd() {
        return ADD.equals(mAdapter.getData().get(mAdapter.getData().size() - 1).getLocalUrl());
    }

    /**
     * With MAX_NUM 9 and 3 items plus the placeholder (size 4), this gives 9 - 4 + 1 = 6. At size
     * MAX_NUM it gives 1 only when the last item is the placeholder, and 0 otherwise.
     */
    private int getSpaceNum() {
        List<MediaBean> data = mAdapter.getData();
        if (data.size() < MAX_NUM) {
            return MAX_NUM - data.size() + 1;
        }
        if (data.size() == MAX_NUM) {
            if (ADD.equals(data.get(data.size() - 1).getLocalUrl())) {
                return 1;
            }
            return 0;
        }
        return 0;
    }

    public interface ActionListener {
        void actionAdd(int maxNum);

        void actionClick(int position, List<MediaBean> list);

        void onDeleteItem();
    }
}
