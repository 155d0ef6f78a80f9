package com.obrinia.im.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.im.agency.AudioMessageAgency;
import com.obrinia.im.agency.ImageMessageAgency;
import com.obrinia.im.agency.TextMessageAgency;
import com.obrinia.im.agency.TipAgency;
import com.obrinia.im.agency.UserCardAgency;
import com.obrinia.im.agency.VideoMessageAgency;
import com.obrinia.im.entity.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list. Each item type goes to the agency of its kind (1/2 text, 3/4 image, 5/6 voice,
 * 7/8 video, 9/10 card, 61 tip), which gives the layout, binds the item and takes the taps on its
 * click views. The time label shows on the first message and on one sent more than five minutes
 * after the one before it.
 */
public class ChatMultiAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {
    private static final long TIME_GAP_MILLS = 5 * 60 * 1000;
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final SparseArray<IMAgency> agencies = new SparseArray<>();
    private final List<IMAgency> agencyList = new ArrayList<>();
    /** The data position of the item being bound. */
    private int bindingPosition;

    public ChatMultiAdapter(List<FeedBackBean> data) {
        super(0, data);
        register(new TextMessageAgency(), 1, 2);
        register(new ImageMessageAgency(), 3, 4);
        register(new AudioMessageAgency(), 5, 6);
        register(new VideoMessageAgency(), 7, 8);
        register(new UserCardAgency(), 9, 10);
        register(new TipAgency(), 61);
    }

    private void register(IMAgency agency, int... types) {
        agencyList.add(agency);
        for (int type : types) {
            agencies.put(type, agency);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, agencies.get(viewType).getLayoutId(viewType));
    }

    /**
     * Plain click listeners, as the activity holds the adapter's one child click listener.
     */
    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
        IMAgency agency = agencies.get(viewType);
        if (agency.getClickId() != 0) {
            bindAgencyClick(holder, agency, agency.getClickId());
        }
        Integer[] ids = agency.getChildClickIds();
        if (ids != null) {
            for (Integer id : ids) {
                bindAgencyClick(holder, agency, id);
            }
        }
    }

    private void bindAgencyClick(BaseViewHolder holder, IMAgency agency, int id) {
        View view = holder.getViewOrNull(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
            if (position >= 0 && position < getData().size()) {
                agency.onChildClick(getData().get(position), id, v, getData());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindingPosition = position - getHeaderLayoutCount();
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FeedBackBean item) {
        IMAgency agency = agencies.get(holder.getItemViewType());
        agency.item = item;
        agency.context = getContext();
        agency.convert(holder, showTime(bindingPosition));
    }

    private boolean showTime(int position) {
        if (position <= 0) {
            return true;
        }
        long time = TimeUtils.string2Millis(getData().get(position).getAddTime(), TIME_PATTERN);
        long before = TimeUtils.string2Millis(getData().get(position - 1).getAddTime(), TIME_PATTERN);
        return time == -1 || before == -1 || time - before > TIME_GAP_MILLS;
    }

    /** Lets every agency free what it holds, such as a playing voice message. */
    public void onDestroy() {
        for (IMAgency agency : agencyList) {
            agency.onDestroy();
        }
    }
}
