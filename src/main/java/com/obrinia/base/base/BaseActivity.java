/*
 * Base activity whose onCreate runs a fixed sequence. It registers with ActivityManager and
 * inflates the view binding named by the subclass's generic argument by reflection. It then styles
 * the navigation and status bars, creates the permission requester and the disposable container,
 * optionally registers with EventBus and wires a return button. Last it calls initView and then
 * initEvent. Subclasses adjust the sequence through hook methods such as beforeSetContentView,
 * reqFullScreen, setNavigationBarColor, getClickViews and isRegisterEventBus. onDestroy clears the
 * collected subscriptions and unregisters from EventBus when the same hook asks for it.
 */
package com.obrinia.base.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.obrinia.base.R;
import com.obrinia.base.base.app.ActivityManager;
import com.obrinia.base.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ViewBinding> extends BaseThemeActivity{

    protected FragmentActivity mActivity;

    protected T mBinding;

    protected RxPermissions mPermissions;

    private CompositeDisposable mCompositeDisposable;

    protected final int PAGE_SIZE = 10;

    protected final int PRIMARY_PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.instance().addActivity(this);
        mActivity = this;
        // When this hook returns true the activity finishes before binding. mBinding, mPermissions
        // and the disposable container then stay unset, and initView never runs.
        if (beforeSetContentView()) {
            finish();
            return;
        }
        viewBinding();
        int navigationBarColor = setNavigationBarColor();
        // A returned 0 leaves the window's navigation bar color as it is, so subclasses return 0
        // to opt out.
        if (navigationBarColor != 0) {
            getWindow().setNavigationBarColor(navigationBarColor);
        }
        mPermissions = new RxPermissions(this);
        mCompositeDisposable = new CompositeDisposable();
        if (reqFullScreen()) {
            StatusBarUtils.setFullScreenAndTransparentBar(this);
        }
        // Only layouts that contain a view with id status get the fake status bar, and only on API
        // 23 and above.
        View statusBar = findViewById(R.id.status);
        if (statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarAboveM(statusBar);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }

        // Any layout with a layReturn view gets a click handler that finishes the activity.
        View vReturn = findViewById(R.id.layReturn);
        if (vReturn != null) {
            vReturn.setOnClickListener(view1 -> finish());
        }

        initView();
        initEvent();
    }

    protected boolean reqFullScreen() {
        return true;
    }

    protected int setNavigationBarColor() {
        return getResources().getColor(R.color.white);
    }

    protected abstract void initView();

    /**
     * Gives every view from getClickViews one shared listener that routes to onBindClick, and does
     * nothing for null or an empty array. It runs after initView, so the views may come from
     * mBinding.
     */
    void initEvent() {
        View[] clickViews = getClickViews();
        if (clickViews != null && clickViews.length > 0) {
            View.OnClickListener listener = this::onBindClick;
            for (View clickView : clickViews) {
                clickView.setOnClickListener(listener);
            }
        }
    }

    protected View[] getClickViews() {
        return null;
    }

    private void viewBinding() {
        // The concrete class must extend BaseActivity directly with a concrete binding type, as in
        // class X extends BaseActivity<XBinding>. A deeper non-generic subclass makes this cast
        // throw ClassCastException.
        Type superclass = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        //getActualTypeArguments 获取参数化类型的数组，泛型可能有多个
        Class viewBindClass = (Class) parameterizedType.getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate(LayoutInflater). On a reflection failure the
            // stack trace is printed, mBinding stays null and no content view is set.
            Method method = viewBindClass.getDeclaredMethod("inflate", LayoutInflater.class);
            //把getLayoutInflater当作参数传入，用invoke(null, 参数值)调用静态方法
            mBinding = (T) method.invoke(null, getLayoutInflater());
            setContentView(mBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    protected boolean beforeSetContentView() {
        return false;
    }

    protected void setStatusBarAboveM(@NonNull View statusBar) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(statusBar, getResources().getColor(R.color.white), 0xff);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 添加rxJava的监听
     */
    protected void addDisposable(@NonNull Disposable disposable) {
        if (disposable == null) return;
        // Creates the container lazily if it is still absent.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription. isRegisterEventBus is asked again here, so
            // it must return the same value it returned in onCreate.
            mCompositeDisposable.clear();
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
