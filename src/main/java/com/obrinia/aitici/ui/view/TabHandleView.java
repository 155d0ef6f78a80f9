/*
 * Callbacks for label management: update and add return the resulting ItemTabBean, while delete
 * returns nothing.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BaseView;

public interface TabHandleView extends BaseView {
    void updateLabelSuccess(ItemTabBean itemTabBean);

    void deleteLabelSuccess();

    void addLabelSuccess(ItemTabBean itemTabBean);

}
