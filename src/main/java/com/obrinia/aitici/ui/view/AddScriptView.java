/*
 * Callbacks telling a screen that adding or deleting a user script succeeded.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface AddScriptView extends BaseView {
    void addUserScriptSuccess();

    void deleteUserScriptSuccess();
}
