/*
 * EditTabActivity is an MVP screen that binds the tab layout to EditTabPresenter as its
 * EditTabView, and it sets nothing up in initView.
 */
package com.obrinia.aitici.ui.activity;

import com.obrinia.aitici.databinding.ActivityTabHandleBinding;
import com.obrinia.aitici.ui.presenter.EditTabPresenter;
import com.obrinia.aitici.ui.view.EditTabView;
import com.obrinia.base.base.mvp.BaseMvpActivity;

public class EditTabActivity extends BaseMvpActivity<ActivityTabHandleBinding, EditTabPresenter> implements EditTabView {

    @Override
    protected void initView() {

    }
}
