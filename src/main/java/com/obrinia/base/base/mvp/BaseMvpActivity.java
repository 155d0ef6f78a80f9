package com.obrinia.base.base.mvp;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.obrinia.base.base.BaseActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;

/**
 * Base for activities with a presenter; like BaseMvpFragment, the presenter type is read from the
 * second type argument and built by reflection with this activity as its view.
 */
public abstract class BaseMvpActivity<B extends ViewBinding, P extends BasePresenter<?>> extends BaseActivity<B> {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so beforeSetContentView and initView can already use it.
        createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.unsubscribe();
    }

    @SuppressWarnings("unchecked")
    protected void createPresenter() {
        if (mPresenter != null) return;
        // The direct superclass must carry P as its second type argument, as this class,
        // SmartActivity and ChatServiceActivity do.
        Class<P> pClass = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            Constructor<?>[] constructors = pClass.getConstructors();
            if (constructors.length > 0) {
                mPresenter = (P) constructors[0].newInstance(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
