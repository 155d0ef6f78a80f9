/*
 * Callbacks for search: matching items arrive, a move into a folder and a deletion report an int
 * id, and folder lists load.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface SearchView extends BaseView {
    void doSearchItemsSuccess(List<ItemBean> items);

    void moveItemIntoFolderSuccess(int targetId);

    void deleteItemSuccess(int targetId);

    void reqFolderListSuccess(List<ItemBean> folderList);
}
