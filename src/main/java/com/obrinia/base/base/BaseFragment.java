/*
 * Base fragment that, in onCreateView, inflates the binding named by the subclass's generic
 * argument by reflection. It then optionally registers with EventBus, records the host activity,
 * styles the status view, and calls initView and then initEvent. onAttach runs first and creates
 * the permission requester and the disposable container. onDestroyView drops the binding, and
 * onDestroy unregisters from EventBus and disposes the container. The BaseView part supplies a
 * loading dialog, a converter bound to ON_DESTROY, and helpers for click throttling and string
 * formatting.
 */
package com.obrinia.base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.obrinia.base.R;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.dialog.BaseLoadingDialog;
import com.obrinia.ui.dialog.LoadingDialogController;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements BaseView {

    protected T mBinding;

    protected FragmentActivity mActivity;

    protected RxPermissions mPermissions;

    private CompositeDisposable mCompositeDisposable;

    protected final int PAGE_SIZE = 10;

    protected final int PRIMARY_PAGE = 1;

    private BaseLoadingDialog<?> mLoadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater == null) return null;
        View view = viewBinding(inflater, container);
        // isRegistered is checked because onCreateView runs again whenever the view is recreated,
        // while unregistering happens only in onDestroy. EventBus throws when the same subscriber
        // registers twice.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();
        // view is null when reflection failed. initView is still called, with that null.
        if (view != null) {
            setFakeStatusParams(view.findViewById(R.id.status));
        }
        initView(view, savedInstanceState);
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared once the view is gone, so helpers such as setFragmentTitle must
        // check it for null.
        mBinding = null;
    }

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    void initEvent() {
        View[] clickViews = getClickViews();
        if (clickViews!=null&&clickViews.length>0){
            View.OnClickListener listener = this::onBindClick;
            for (View clickView : clickViews) {
                clickView.setOnClickListener(listener);
            }
        }
    }

    protected View[] getClickViews() {
        return null;
    }

    protected void onBindClick(View v){

    }

    /**
     * The same direct-generic-superclass rule as in the activity applies here. The false argument
     * leaves attaching to the fragment system, which adds the returned root itself.
     */
    private View viewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Type superclass = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        //getActualTypeArguments 获取参数化类型的数组，泛型可能有多个
        Class viewBindClass = (Class) parameterizedType.getActualTypeArguments()[0];
        try {
            Method method = viewBindClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            //把inflater、container和false当作参数传入，用invoke(null, 参数值)调用静态方法
            mBinding = (T) method.invoke(null, inflater, container, false);
            return mBinding.getRoot();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mPermissions and the container already exist when
        // initView runs.
        mPermissions = new RxPermissions(this);
        mCompositeDisposable = new CompositeDisposable();
    }

    @SuppressLint("NonConstantResourceId")
    protected void setFragmentTitle(int title_id) {
        if (mBinding == null) return;
        View root = mBinding.getRoot();
        TextView titleView = root.findViewById(R.id.tvTitle);
        if (titleView != null) {
            titleView.setText(getResources().getString(title_id));
        }
    }

    /**
     * 添加rxJava的监听
     */
    protected void addDisposable(@NonNull Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void setFakeStatusParams(View statusBar) {
        StatusBarUtils.setFakeStatusParams(statusBar, getResources().getColor(R.color.grayF5), 0xff);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mCompositeDisposable != null) {
            // dispose, unlike clear, leaves the container disposed, so any Disposable added
            // afterwards is disposed right away.
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public boolean isDestroyed() {
        // With no host activity this reports true, so callers treat a detached fragment as
        // destroyed.
        if (getActivity() != null)
            return getActivity().isDestroyed();
        return true;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams that use this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    private long lastTime;

    /**
     * lastTime starts at 0, so the first call passes. A rejected call does not move lastTime. With
     * gap 300 and a pass at 1000 ms, a call at 1200 gives 200, which is not above 300, so it
     * fails; a call at 1301 passes.
     */
    protected boolean clickable(long gap) {
        long current = System.currentTimeMillis();
        boolean enable = current - lastTime > gap;
        if (enable) {
            lastTime = current;
        }
        return enable;
    }

    protected boolean clickable() {
        return clickable(300);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.Tip_loading), true);
    }

    @Override
    public void showLoadingDialog(int resId) {
        String string = getString(resId);
        showLoadingDialog(string, true);
    }

    @Override
    public void showLoadingDialog(String tip) {
        showLoadingDialog(tip, true);
    }

    @Override
    public void showLoadingDialog(boolean touchOff) {
        showLoadingDialog(getString(R.string.Tip_loading), touchOff);
    }

    @Override
    public void showLoadingDialog(String tip, boolean touchOff) {
        // While a dialog is showing, any further call is ignored, even with a different tip.
        // Otherwise a new dialog is built on every call.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = createLoadingDialog(tip, touchOff);
        // touchOff goes to the factory as cancelable and is also applied here to outside touches.
        mLoadingDialog.setCanceledOnTouchOutside(touchOff);
        mLoadingDialog.show();
    }

    @Override
    public Activity getRunActivity() {
        return mActivity;
    }

    /**
     * Subclasses override this to supply a different dialog. The factory receives getActivity(),
     * which is null when the fragment is detached.
     */
    protected BaseLoadingDialog createLoadingDialog(String loadingText, boolean cancelable) {
        return LoadingDialogController.createDefaultLoadingDialog(getActivity(), loadingText, cancelable);
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected String format(int res, String string) {
        return String.format(getString(res), string);
    }

    /**
     * A single String argument selects the overload above. Both overloads go through
     * String.format, so the resource's placeholders must match the arguments.
     */
    protected String format(int res, Object... objects) {
        return String.format(getString(res), objects);
    }

    protected String string(int res) {
        return getResources().getString(res);
    }
}
