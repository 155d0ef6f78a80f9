/*
 * A single callback telling the share screen that adding a share user succeeded.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface ShareAddView extends BaseView {
    void addShareUserSuccess();
}
