/*
 * Callbacks for binding items to a tab: the items for a tab id, a general item list, and
 * confirmation that a label was set.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface TabBindItemView extends BaseView {
    void reqItemListByTabIdSuccess(List<ItemBean> itemBeans);

    void reqItemListSuccess(List<ItemBean> items);

    void setTaiebenLabelSuccess();

}
