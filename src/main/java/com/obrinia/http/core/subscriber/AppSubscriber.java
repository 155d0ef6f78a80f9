package com.obrinia.http.core.subscriber;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.support.DataException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Splits the answer of a server call for a presenter: the data goes to _onNext, any failure to
 * _onError as a text to show. An accepted call without data reaches _onNext with null.
 */
public abstract class AppSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * Shown for failures that carry no server message: no connection, timeouts, unreadable
     * answers.
     */
    static final String NETWORK_ERROR = "网络连接失败，请稍后重试";

    /**
     * @param view the screen that made the call. Not kept as a field: a field here would hide the
     *             presenter's own mView inside the anonymous subclasses.
     */
    public AppSubscriber(BaseView view) {
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String msg);

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof DataException) {
            DataException dataException = (DataException) e;
            if (dataException.isCodeAvailable()) {
                // RxHelper marks an accepted call that sent no data; RxJava cannot emit null.
                _onNext(null);
            } else {
                _onError(dataException.getMessage());
            }
        } else {
            LL.V("request failed: " + e);
            _onError(NETWORK_ERROR);
        }
    }

    @Override
    public void onComplete() {
    }
}
