/*
 * Callbacks for a product list screen: shot media, multi-file uploads, shot renames, source
 * deletion, local shot URL saves and item details. It adds only getItemDetailSuccess to the five
 * callbacks of WorksView.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.http.surpport.UploadFileResponse;

import java.util.List;

public interface ProductListView extends BaseView {
    void getTaibenShotListSuccess(List<MediaModel> mediaModels);

    void uploadMultiFilesSuccess(List<UploadFileResponse> files);

    void updateShotNameSuccess();

    void deleteSourceSuccess();

    void saveLocalTaibenShotUrlSuccess(MediaModel mediaModel);

    void getItemDetailSuccess(ItemBean itemBean);
}
