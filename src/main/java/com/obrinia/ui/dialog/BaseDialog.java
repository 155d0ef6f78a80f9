/*
 * Base dialog that builds its view binding by reflection, lets subclasses fill the view, then
 * sizes and places its window and wires click handling. onCreate runs these steps in order:
 * binding, then initView, then cancel flags, then window gravity, size, elevation and dim from
 * getWindowParams, then click listeners. Subclasses steer it only through the overridable hooks,
 * and report results through the single Consumer set by subscribe.
 */
package com.obrinia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.util.Consumer;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 *
 * @param <V> ViewBinding 的实现类
 * @param <T> 数据的实体类
 */
public abstract class BaseDialog<V extends ViewBinding, T> extends Dialog {
    protected V mBinding;
    protected Context context;
    protected Consumer<T> consumer;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, since subclasses read mBinding there.
        viewBinding();
        initView(mBinding.getRoot());
        // One hook drives both the back-key cancel and the outside-touch cancel.
        setCancelable(canceledOnTouchOutside());
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        Window window = getWindow();
        // With no window, sizing and click binding are both skipped.
        if (window == null) return;

        WindowParams windowParams = getWindowParams();
        window.setGravity(windowParams.getGravity());
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = windowParams.getWidth();
        params.height = windowParams.getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 设置阴影.dp
            window.setElevation(DensityUtils.dp2px(5.0f));
        }

        float dimAmount = windowParams.getDimAmount();
        // A dim of exactly zero also drops the dim flag, so the window behind is not darkened.
        if (dimAmount == 0.0f) {
            // 清除背景变暗效果 保留Dialog 阴影
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setDimAmount(dimAmount);
        // 一定要重新设置, 才能生效
        window.setAttributes(params);

        // 绑定点击事件
        initSingleClickEvent();
    }

    private void initSingleClickEvent() {
        // A single shared listener forwards every listed view to onBindClick, which tells them
        // apart by the view passed in.
        View[] clickViews = getClickViews();
        if (clickViews != null && clickViews.length > 0) {
            View.OnClickListener onClickListener = (View v) -> onBindClick(v);
            for (int i = 0; i < clickViews.length; i++) {
                clickViews[i].setOnClickListener(onClickListener);
            }
        }
    }

    // 通过反射调用泛型 V 的静态 inflate 方法创建 ViewBinding
    private void viewBinding() {
        // Reads the first type argument of the direct generic superclass, so the concrete class
        // must extend BaseDialog itself with a concrete binding type. If the lookup or call fails,
        // the trace is printed and mBinding stays null.
        Class<?> aClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method inflate = aClass.getDeclaredMethod("inflate", LayoutInflater.class);
            mBinding = (V) inflate.invoke(null, getLayoutInflater());
            setContentView(mBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    abstract protected void initView(View root);

    // 需要绑定点击事件的控件
    protected View[] getClickViews() {return null;}
    // 绑定点击事件
    protected void onBindClick(View view){}

    protected WindowParams getWindowParams() {
        return new WindowParams();
    }

    /**
     * 订阅结果回调
     */
    public BaseDialog<V, T> subscribe(Consumer<T> consumer) {
        // Only one subscriber is kept; a later call replaces the earlier one, and returning this
        // allows chaining.
        this.consumer = consumer;
        return this;
    }

    protected String format(int resId, Object... formatArgs) {
        // Uses the context given to the constructor, not getContext().
        Resources resources = context.getResources();
        String value = resources.getString(resId);
        return String.format(value, formatArgs);
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }
}
