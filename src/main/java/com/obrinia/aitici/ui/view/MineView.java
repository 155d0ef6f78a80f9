/*
 * Callbacks for the profile screen: user info is updated, version info arrives, and a list total
 * arrives as an int.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.http.surpport.DqoVersion;

public interface MineView extends BaseView {
    void updateUserInfoSuccess();

    void reqVersionSuccess(DqoVersion versionBean);

    void reqListCount(int total);
}
