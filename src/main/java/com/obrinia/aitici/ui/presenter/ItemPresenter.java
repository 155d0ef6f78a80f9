/*
 * Presenter for ItemView with no requests of its own; it only passes the view to BasePresenter.
 */
package com.obrinia.aitici.ui.presenter;

import com.obrinia.aitici.ui.view.ItemView;
import com.obrinia.base.base.mvp.BasePresenter;

public class ItemPresenter extends BasePresenter<ItemView> {
    public ItemPresenter(ItemView mView) {
        super(mView);
    }
}
