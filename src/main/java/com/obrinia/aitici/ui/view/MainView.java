/*
 * Callbacks for the main screen: an image upload reports its width and height as strings, and an
 * item addition returns the new ItemBean.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

public interface MainView extends BaseView {
    void upLoadImgSuccess(String width,String height);

    void addItemSuccess(ItemBean itemBean);
}
