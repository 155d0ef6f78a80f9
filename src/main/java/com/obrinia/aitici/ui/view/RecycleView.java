package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface RecycleView extends BaseView {
    void reqListSuccess(List<ItemBean> items);

    /**
     * Restoring reports a list position, not an id, so the caller can update that row.
     */
    void recoveryRecycleSuccess(int pos);

    void doDeleteSuccess(int id);

}
