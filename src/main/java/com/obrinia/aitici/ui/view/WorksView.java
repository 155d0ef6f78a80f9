/*
 * Callbacks for a works screen: shot media loads, several files upload, and shots are renamed,
 * sources deleted and shot URLs saved locally. Rename and delete carry no data, while the local
 * save returns the MediaModel.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.http.surpport.UploadFileResponse;

import java.util.List;

public interface WorksView extends BaseView {
    void getTaibenShotListSuccess(List<MediaModel> mediaModels);

    void uploadMultiFilesSuccess(List<UploadFileResponse> files);

    void updateShotNameSuccess();

    void deleteSourceSuccess();

    void saveLocalTaibenShotUrlSuccess(MediaModel mediaModel);

}
