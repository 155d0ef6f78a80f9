/*
 * Callbacks for the user's recordings: file uploads, remote and local shot URL saves, shot lists,
 * renames, source and item deletion, adding sources, multi-file uploads, the full local record
 * list, and records mixed into one list.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.http.surpport.UploadFileResponse;

import java.util.List;

public interface MineRecordView extends BaseView {
    /**
     * Both this callback and the shot URL save pass back the LocalRecordModel, so the result stays
     * paired with the local record it belongs to.
     */
    void uploadFileSuccess(String url, LocalRecordModel localRecordModel);

    void saveTaibenShotUrlSuccess(MediaModel mediaModel,LocalRecordModel localRecordModel);

    void getTaibenShotListSuccess(List<MediaModel> mediaModels);

    void updateShotNameSuccess();

    void deleteSourceSuccess();

    void saveLocalTaibenShotUrlSuccess(MediaModel mediaModel);

    void addSourceSuccess(Object response);
    void uploadMultiFilesSuccess(List<UploadFileResponse> files);

    void reqTotalListSuccess(List<LocalRecordModel> localRecordModelList);

    void mixDataSuccess(List<LocalRecordModel> unitList);

    /**
     * Unlike the other deletion callbacks, this one carries a boolean result rather than firing
     * only on success.
     */
    void deleteItemSuccess(boolean isSuccess);
}
