/*
 * Binds a MusicPlayView through BasePresenter and adds no requests or logic of its own.
 */
package com.obrinia.aitici.ui.presenter;

import com.obrinia.aitici.ui.view.MusicPlayView;
import com.obrinia.base.base.mvp.BasePresenter;

public class MusicPlayPresenter extends BasePresenter<MusicPlayView> {

    public MusicPlayPresenter(MusicPlayView mView) {
        super(mView);
    }
}
