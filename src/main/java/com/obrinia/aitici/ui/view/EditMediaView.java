/*
 * Callbacks for a media editing screen: two label lists arrive through separate methods, while
 * deletion and source update report success with no data.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface EditMediaView  extends BaseView {

    void getAllSourceTypeSuccess(List<SourceLabel> labels);
    void getSourceTypesSuccess(List<SourceLabel> labels);
    void deleteSuccess();
    void updateSourceSuccess();
}
