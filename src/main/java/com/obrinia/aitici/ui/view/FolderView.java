/*
 * Callbacks for a folder screen: folder and item lists, a load failure, a copied item, and moves
 * and deletions that report only an int id.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface FolderView extends BaseView {
    void reqFolderListSuccess(List<ItemBean> folderList);

    void itemListInFolderSuccess(List<ItemBean> items);

    void reqItemListFailed();

    void copyTaibenSuccess(ItemBean itemBean);

    void moveItemIntoFolderSuccess(int targetId);

    void deleteItemSuccess(int targetId);


}
