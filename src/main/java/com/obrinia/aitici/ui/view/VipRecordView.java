/*
 * A single callback that delivers one page of order records as a PageBean of untyped Object.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.base.base.mvp.BaseView;

public interface VipRecordView extends BaseView {
    void getOrderRecordListSuccess(PageBean<Object> orderBeans) ;
}
