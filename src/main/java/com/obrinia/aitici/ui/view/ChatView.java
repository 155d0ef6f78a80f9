/*
 * Callbacks for a chat screen: a feedback page loads or fails, a feedback entry is added and
 * returns an imId, and an IM file upload finishes.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;

public interface ChatView extends BaseView {

    void getFeedbackPageSuccess(List<FeedBackBean> feedbackBeans);

    void getFeedbackPageFailed();

    void addFeedbackSuccess(String imId);

    void uploadIMFileSuccess(String url, int type,String strings);

}
