/*
 * Callbacks for the recording screen: recording starts, stops and progresses, a combined video URL
 * arrives, folder and item details load, a local record is saved, and a stop is reported as
 * invalid.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

public interface RecordView extends BaseView {
    void onRecordStart();

    void onRecordStop();

    void recordProgress(int progress);

    void combineVideoSuccess(String url);

    void getFolderDetailSuccess(ItemBean itemBean);

    void getItemDetailSuccess(ItemBean itemBean);





    void saveLocalRecordModelSuccess();

    void stopRecordInvalid();
}
