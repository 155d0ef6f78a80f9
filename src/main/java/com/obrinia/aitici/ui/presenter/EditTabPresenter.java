/*
 * Presenter for an EditTabView that adds nothing to BasePresenter beyond its constructor.
 */
package com.obrinia.aitici.ui.presenter;

import com.obrinia.aitici.ui.view.EditTabView;
import com.obrinia.base.base.mvp.BasePresenter;

public class EditTabPresenter extends BasePresenter<EditTabView> {

    public EditTabPresenter(EditTabView view) {
        super(view);
    }
}
