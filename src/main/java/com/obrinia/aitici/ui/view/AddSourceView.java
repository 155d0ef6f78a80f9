/*
 * Success callbacks for a screen that adds a source: it receives the add result, the responses for
 * several uploaded files, every source label and every keyword.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.KeyWordBean;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.http.surpport.UploadFileResponse;

import java.util.List;

public interface AddSourceView extends BaseView {
    /**
     * The response is typed only as Object, so any implementer that reads it has to cast it.
     */
    void addSourceSuccess(Object response);
    void uploadMultiFilesSuccess(List<UploadFileResponse> files);
    void getAllSourceTypeSuccess(List<SourceLabel> labels);
    void getAllKeywordSuccess(List<KeyWordBean> keywordList);
}
