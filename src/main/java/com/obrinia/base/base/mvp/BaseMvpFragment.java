/*
 * Builds the fragment's presenter by reflection when the fragment attaches, and clears the
 * presenter's subscriptions when it is destroyed. createPresenter reads the second type argument
 * of the subclass's direct generic superclass as the presenter class, then calls that class's
 * first public constructor with this fragment as the view.
 */
package com.obrinia.base.base.mvp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obrinia.base.base.BaseFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMvpFragment<B extends ViewBinding,P extends BasePresenter<?>> extends BaseFragment<B> {

    protected P mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter can be null here if reflection failed in createPresenter.
        if (mPresenter != null) mPresenter.unsubscribe();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        createPresenter();
    }

    @SuppressWarnings("unchecked")
    protected void createPresenter() {
        // Guards against re-creation when the fragment is attached again, so the existing
        // presenter and its subscriptions are kept.
        if (mPresenter != null) return;
        //通过解析泛型类型，创建P对象，必须有带v的构造方法
        Type genericSuperclass = this.getClass().getGenericSuperclass();
        // Index 1 is P, the second type argument. This only works when the runtime class directly
        // extends this class with concrete type arguments. The cast sits outside the try block, so
        // if it fails, the exception is not caught.
        Class<P> PClass = (Class<P>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
        try {
            Constructor<?>[] constructors = PClass.getConstructors();
            if (constructors != null && constructors.length > 0) {
                // getConstructors gives no guaranteed order, so the presenter should declare a
                // single public constructor that takes the view.
                Object object = constructors[0].newInstance(this);
                if(object != null) {
                    mPresenter = (P)object;
                }
            }
        } catch (Exception e) {
            // Any reflection failure only logs, and mPresenter stays null.
            e.printStackTrace();
        }
    }
}
