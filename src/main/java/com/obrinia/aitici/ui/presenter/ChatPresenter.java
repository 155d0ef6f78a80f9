/*
 * Presenter behind a feedback chat screen. It sends text feedback, loads the feedback history, and
 * sends an image by uploading it first and then posting its URL as feedback. All three return
 * their results through ChatView callbacks, hide the loading dialog on both outcomes and toast the
 * error text on failure.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.ChatView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;
import java.util.Map;

public class ChatPresenter extends BasePresenter<ChatView> {

    public ChatPresenter(ChatView view) {
        super(view);
    }

    /**
     * The view gets back the text it sent, not the server reply, so it can show the message it
     * just sent.
     */
    public void addFeedback(String content) {
        Map<String, Object> map = new MapParamsBuilder()
                .put("content", content)
                .get();
        mDisposable.add(HttpManager.serviceApi().addFeedback(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.addFeedbackSuccess(content);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    /**
     * On failure the view also gets getFeedbackPageFailed before the toast, so it can leave its
     * loading state even when no data arrived.
     */
    public void getFeedbackPage() {
        mDisposable.add(HttpManager.serviceApi().getFeedbackPage(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<FeedBackBean>>(mView) {
                    @Override
                    protected void _onNext(List<FeedBackBean> data) {
                        mView.hideLoadingDialog();
                        mView.getFeedbackPageSuccess(data);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        mView.getFeedbackPageFailed();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    /**
     * The file goes through the compress-then-upload call, then its URL is sent as a feedback
     * with imgs. localPath and type are handed back unchanged with the returned URL, so the view
     * can match the result to the message it started from.
     */
    public void uploadIMFile(String localPath, int type) {
        //真实上传文件
        mDisposable.add(HttpManager.compressThenUploadImage(localPath)
                .flatMap(netUrl -> HttpManager.serviceApi().addFeedback(new MapParamsBuilder().put("imgs", netUrl).get(), getToken())
                        .compose(RxHelper.handleResult())
                        .map(result -> netUrl))
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String netUrl) {
                        mView.hideLoadingDialog();
                        mView.uploadIMFileSuccess(localPath, type, netUrl);
                    }

                    @Override
                    protected void _onError(String str) {
                        LL.V("上传失败 ");
                        mView.hideLoadingDialog();
                        com.blankj.utilcode.util.ToastUtils.showLong(str);
                    }
                }));
    }
}
