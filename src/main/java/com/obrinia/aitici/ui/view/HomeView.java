/*
 * Callbacks for the home screen: folder lists, items in a folder, load failure, copy, move,
 * delete, labels, bottom and top placement, adding a folder, a default label, banners, and an item
 * list paired with a position.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.BannerBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    void reqFolderListSuccess(List<ItemBean> folderList);

    /**
     * A separate callback for a folder list fetched for switching lets the implementer handle it
     * apart from the ordinary folder list.
     */
    void reqFolderListForSwitchSuccess(List<ItemBean> folderList);

    void itemListInFolderSuccess(List<ItemBean> items);

    void reqItemListFailed();

    void copyTaibenSuccess(ItemBean itemBean);

    void moveItemIntoFolderSuccess(int targetId);

    void deleteItemSuccess(int targetId);


    void getAllTaibenLabelSuccess(List<ItemTabBean> itemTabs);

    void setBottomSuccess();

    void reqStickTopSuccess();

    void addFolderSuccess(ItemBean newFolder);

    void setDefaultLabelSuccess(ItemTabBean tabBean);

    void reqBannerListSuccess(List<BannerBean> banners);


    /**
     * The pos argument is passed along with the items, and this interface does not say what it
     * indexes.
     */
    void reqItemListSuccess(List<ItemBean> items, int pos);
}
