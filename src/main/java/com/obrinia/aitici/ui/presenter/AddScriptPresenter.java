/*
 * Presenter for the script form: it adds, updates and deletes user scripts through the service API
 * and maps the four tags from getTagList to and from TagFlowLayout positions. Each request sends
 * the given params with the login token, unwraps the result with RxHelper.handleResult, is
 * auto-disposed with the view and is kept in mDisposable. On success the view is notified; on
 * error the message is shown as a toast. Both paths hide the loading dialog.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.AddScriptView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.google.common.collect.Lists;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;

public class AddScriptPresenter extends BasePresenter<AddScriptView> {


    public AddScriptPresenter(AddScriptView mView) {
        super(mView);
    }


    public void deleteUserScript(Map<String, Object> params) {
        Disposable subscribe = HttpManager.serviceApi().deleteUserScript(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.deleteUserScriptSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                });
        mDisposable.add(subscribe);
    }

    public void updateUserScript(Map<String, Object> params) {
        Disposable subscribe = HttpManager.serviceApi().updateUserScript(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        // An update reports success through the same addUserScriptSuccess callback
                        // as an add.
                        mView.addUserScriptSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                });
        mDisposable.add(subscribe);
    }

    public void addUserScript(Map<String, Object> params) {
        // Only the add request shows the loading dialog before the call.
        mView.showLoadingDialog();
        Disposable subscribe = HttpManager.serviceApi().addUserScript(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.addUserScriptSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Builds a new list on each call from string resources in a fixed order, so indexes 0 to 3 are
     * the far, middle, bust and Macro labels. setPreSet and getTagString both rely on this order.
     */
    public List<String> getTagList() {
        List<String> tags = Lists.newArrayList();
        tags.add(mView.getRunActivity().getString(R.string.far));
        tags.add(mView.getRunActivity().getString(R.string.middle));
        tags.add(mView.getRunActivity().getString(R.string.bust));
        tags.add(mView.getRunActivity().getString(R.string.Macro));
        return tags;
    }


    /**
     * Clears the set, then selects the index of the first tag whose text equals scriptParam. The
     * middle string yields {1}, and an unknown or null value leaves the set empty.
     */
    public void setPreSet(String scriptParam, Set<Integer> mPreSet) {
        List<String> tagList = getTagList();
        mPreSet.clear();
        for (int i = 0; i < tagList.size(); i++) {
            if(tagList.get(i).equals(scriptParam)) {
                mPreSet.add(i);
                break;
            }
        }
    }

    /**
     * Returns the tag text only when exactly one tag is selected, so a selection of {2} gives the
     * bust string. No selection or several selections give an empty string.
     */
    public String getTagString(TagFlowLayout tf_id) {
        Set<Integer> selectedList = tf_id.getSelectedList();
        if(selectedList.size() == 1) {
            for (Integer item : selectedList) {
                // The loop returns on its first and only element.
                return getTagList().get(item);
            }
        }

        return "";
    }

}
