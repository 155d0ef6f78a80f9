/*
 * Callbacks for a folder screen that loads its item list, reports a load failure, and confirms an
 * item deletion by int id.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface FolderFView extends BaseView {
    void reqItemListSuccess(List<ItemBean> items);
    void reqItemListFailed();
    void deleteItemSuccess(int id);
}
