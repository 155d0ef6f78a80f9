/*
 * Callbacks for the screen that edits an item: folder lists, item details, labels, the allergics
 * strings, audio creation, item updates, folder and item additions, a VIP-required signal and
 * extracted audio.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface EditItemView extends BaseView {
    /**
     * Folders arrive as ItemBean, the same type used for items, and the update and add callbacks
     * below also hand back an ItemBean.
     */
    void reqFolderListSuccess(List<ItemBean> folderList);

    void getItemDetailSuccess(ItemBean itemBean);


    void getAllTaibenLabelSuccess(List<ItemTabBean> itemTabs);

    void getAllergicSuccess(List<String> allergics);

    /**
     * Audio creation reports only a string named videoId, not a full bean.
     */
    void createAudioSuccess(String videoId);

    void updateItemSuccess(ItemBean newFolder);


    void addFolderSuccess(ItemBean newFolder);

    void addItemSuccess(ItemBean newFolder) ;
    
    /**
     * 需要VIP会员
     */
    void needVip();

    /** The audio taken out of a video is now a material of the user. */
    void addAudioSuccess(MediaModel audio);
}
