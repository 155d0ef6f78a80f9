/*
 * Callbacks for a media screen: a file already exists, a download starts, progresses, completes
 * with a path or fails, and lists of labels and pages of media arrive.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface MediaView extends BaseView {
    void fileExist(MediaModel mediaModel);

    void onDownloadProgress(int progress);

    void onDownloadCompleted(String path);

    void fileDownloadStart();

    void onDownloadError();

    void reqLabelListSuccess(List<ItemTabBean> tabBeans);

    /**
     * Media comes in a PageBean of MediaModel, not a bare list.
     */
    void reqMediaPageSuccess(PageBean<MediaModel> bean);
}
