/*
 * Base presenter that holds its view and one CompositeDisposable. Subclasses add their
 * subscriptions to that container, and the view's unsubscribe call clears them together.
 */
package com.obrinia.base.base.mvp;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginSp;

import io.reactivex.disposables.CompositeDisposable;

import java.net.URLEncoder;

public class BasePresenter<V extends BaseView> {

    public V mView;
    protected CompositeDisposable mDisposable;

    public BasePresenter(V mView) {
        super();
        this.mView = mView;
        mDisposable = new CompositeDisposable();
    }

    public void unsubscribe() {
        // clear disposes every added subscription but leaves the container usable, so later
        // subscriptions can still be added.
        mDisposable.clear();
    }

    protected String getToken() {
        String token = LoginSp.getToken();
        // Only a non-empty token is URL-encoded. A null or empty token is returned as it is.
        if (!TextUtils.isEmpty(token)) token = URLEncoder.encode(token);
        return token;
    }

    protected boolean isDestroyed() {
        return mView.isDestroyed();
    }

    public CompositeDisposable getDisposable() {
        return mDisposable;
    }
}
