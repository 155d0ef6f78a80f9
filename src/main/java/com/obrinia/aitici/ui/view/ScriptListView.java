/*
 * Callbacks for a script list: a status change returns the long id and the new int status, and
 * item details arrive.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BaseView;

public interface ScriptListView  extends BaseView {
    void updateScriptStatusSuccess(long id, int status);

    void getItemDetailSuccess(ItemBean itemBean);
}
