/*
 * Callbacks for a share list: the sharing user's name arrives as a ShareUserEntity, the shared
 * users as ShareUserBean entries, and cancelling a share reports success with no data.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ShareUserBean;
import com.obrinia.aitici.weight.bean.ShareUserEntity;
import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface ShareListView extends BaseView {
    void getFromShareUserNameSuccess(ShareUserEntity shareUserEntity) ;
    void reqShareUserListSuccess(List<ShareUserBean> shareUserBeans);

    void cancelShareSuccess();

}
