package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface RecycleView extends BaseView {
    void reqListSuccess(List<ItemBean> items);

    /**
     * Restoring reports the restored item's id, so the caller can find its row.
     */
    void recoveryRecycleSuccess(int id);

    void doDeleteSuccess(int id);

}
