/*
 * Shows a rich-text document, the user agreement or the privacy policy, in a WebView. The type
 * comes from the "INT" extra; initView picks the title from it, then queryText fetches the text
 * for that type and the current app language with the login token, and RichTextWebController
 * renders the returned string into the WebView.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityAgreementBinding;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.rich.RichTextWebController;
import com.tanghu.languages.Languages;

import java.util.Map;

public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> {

    int type;
    boolean isEn;
    RichTextWebController mRichTextWebController;

    public static void actionStart(Activity from, int type) {
        Intent intent = new Intent(from, AgreementActivity.class);
        intent.putExtra("INT", type);
        from.startActivity(intent);
        AnimatorController.startFromRight(from);
    }


    @Override
    protected boolean beforeSetContentView() {
        // A missing extra defaults to type 1; the returned flag is true only for a type of 0 or
        // below.
        type = getIntent().getIntExtra("INT", 1);
        return type <= 0;
    }


    @Override
    protected void initView() {
        // Only an exact "en" language value counts as English.
        isEn = "en".equals(Languages.get(mActivity).getLanguage());
        mRichTextWebController = new RichTextWebController(null);
        mRichTextWebController.initWebView(mBinding.webView);
        uiPreView();
        reqRichText();
    }


    public void reqRichText() {
        MapParamsBuilder params = new MapParamsBuilder()
                .put("type", type)
                .put("language", isEn ? 1 : 2);
        queryText(params.get());
    }

    public void queryText(Map<String, Object> body) {
        // The request is bound to the activity lifecycle with bindAutoDispose and also registered
        // with addDisposable; both outcomes hide the loading dialog, and an error message is shown
        // as a long toast.
        addDisposable(HttpManager.serviceApi().queryText(body, LoginSp.getToken()).compose(RxHelper.handleResult()).as(bindAutoDispose()).subscribeWith(new AppSubscriber<String>(this) {
            @Override
            protected void _onNext(String s) {
                AgreementActivity.this.hideLoadingDialog();
                reqRichTextSuccess(s);
            }

            @Override
            protected void _onError(String errorMessage) {
                AgreementActivity.this.hideLoadingDialog();
                ToastUtils.showLong(errorMessage);
            }
        }));
    }

    private void reqRichTextSuccess(String richTextModel) {
        String text = richTextModel;
        mRichTextWebController.setRichText(text, mBinding.webView);
    }


    @Override
    protected void setStatusBarAboveM(View mStatusBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(mStatusBarView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    void uiPreView() {
        String title = "";
        // Type 1 titles the screen as the user agreement and 2 as the privacy policy; any other
        // type leaves the title empty.
        switch (type) {
            case 1:
                title = getString(R.string.user_agreement);
                break;
            case 2:
                title = getString(R.string.privacy_policy);
                break;
        }
        setActivityTitle(title);
    }


}
