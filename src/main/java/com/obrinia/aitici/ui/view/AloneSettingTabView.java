/*
 * Success callbacks for a settings tab that adds a source and uploads several files, with the same
 * two signatures as AddSourceView.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.http.surpport.UploadFileResponse;

import java.util.List;

public interface AloneSettingTabView extends BaseView {
    void addSourceSuccess(Object response);
    void uploadMultiFilesSuccess(List<UploadFileResponse> files);
}
