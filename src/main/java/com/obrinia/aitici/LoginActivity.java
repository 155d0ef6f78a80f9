/*
 * Runs the sign-in screen: the user enters an account and a verification code, and LoginPresenter
 * requests the code and performs the login. The account is a phone number, or an email or phone
 * number when the app language is English. beforeSetContentView reads the launch extras before
 * initView uses them: a prefilled account, a toast message, whether to show the AuthTipDialog, and
 * a restart flag that requests a code automatically. Text watchers enable the send and login
 * buttons only when their fields hold text, and the agreement checkbox flag isChecked must be true
 * before login. After login, MainActivity opens at once if settings are already cached; otherwise
 * the app settings are fetched first and MainActivity opens from that callback.
 */
package com.obrinia.aitici;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.databinding.ActivityLoginBinding;
import com.obrinia.aitici.ui.activity.AgreementActivity;
import com.obrinia.aitici.ui.presenter.LoginPresenter;
import com.obrinia.aitici.ui.view.LoginView;
import com.obrinia.aitici.weight.dialog.AuthTipDialog;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.CountDownUtils;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.EditCheckHelper;
import com.obrinia.base.utils.SpanUtils;
import com.obrinia.base.utils.StatusBarUtils;
import com.tanghu.languages.Languages;

/**
 * 说明：登录页
 */
public class LoginActivity extends BaseMvpActivity<ActivityLoginBinding, LoginPresenter> implements LoginView {

    /**
     * Account from the "STR" extra; when it is empty, uiPreView falls back to the account stored
     * in LoginSp.
     */
    String telPreView;
    /**
     * From the "STR2" extra, shown once as a short toast in initView.
     */
    String toastText;
    /**
     * Defaults to true when the "BLN" extra is absent, so the auth dialog appears unless a caller
     * passes false.
     */
    boolean isShowAuthTip;
    /**
     * True only when launched through actionStartForRestart, which sets "BLN2".
     */
    boolean isForRestart=false;

    @Override
    protected void setStatusBarAboveM(View statusBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(statusBarView, Color.parseColor("#0F141F"), 255);
    }

    @Override
    protected int setNavigationBarColor() {
        return Color.parseColor("#10141F");
    }

    /**
     * The extra keys must match those read in beforeSetContentView. An empty tel or toastText is
     * not put, so those fields read back as null, while "BLN" is always written.
     */
    public static void actionStart(Activity activity, String tel, String toastText,boolean isShowAuth) {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (!TextUtils.isEmpty(tel)) {
            intent.putExtra("STR", tel);
        }
        if (!TextUtils.isEmpty(toastText)) {
            intent.putExtra("STR2", toastText);
        }

        intent.putExtra("BLN",isShowAuth );
        activity.startActivity(intent);
        AnimatorController.startAlpha(activity);

    }
    /**
     * Restart launch: the auth dialog is suppressed and the restart flag is set, so initView
     * requests a code for telText without user input.
     */
    public static void actionStartForRestart(Activity activity,String telText) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("STR",telText);
        intent.putExtra("BLN",false);
        intent.putExtra("BLN2",true);
        activity.startActivity(intent);
        AnimatorController.startAlpha(activity);

    }

    @Override
    protected boolean beforeSetContentView() {
        // Extras are read here rather than in initView so the fields are set before any view setup
        // uses them.
        telPreView = getIntent().getStringExtra("STR");
        toastText = getIntent().getStringExtra("STR2");
        isShowAuthTip = getIntent().getBooleanExtra("BLN",true);
        isForRestart = getIntent().getBooleanExtra("BLN2",false);
        return super.beforeSetContentView();
    }

    /**
     * Agreement checkbox state that attemptLogin requires. Checkbox taps, the restart path and the
     * isExistUser response all write it; the response overrides earlier values.
     */
    boolean isChecked = false;
    boolean isEn;


    @Override
    protected void initView() {
        // Only the exact tag "en" counts as English. It switches the field icon to email, the
        // empty-field message, the email route for addresses containing "@", and the login type to
        // 2.
        isEn = "en".equals(Languages.get(mActivity).getLanguage());
        mBinding.ivPhonePin.setImageResource(isEn?R.mipmap.ic_email:R.mipmap.ic_phone);
        // The presenter is created before the restart path and any click handler can call it.
        mPresenter = new LoginPresenter(this);
        initBottomTip();
        // uiPreView runs before initEditEvent attaches the watchers, so it calls checkSubmitLegal
        // itself to set the initial button states.
        uiPreView();
        initEditEvent();
        if (!TextUtils.isEmpty(toastText)) {
            ToastUtils.showShort(toastText);
        }

        if (isShowAuthTip) {
            AuthTipDialog dialog = new AuthTipDialog(mActivity);
            // A result of 0 exits the whole app; any other value only closes the dialog.
            dialog.subscribe(integer -> {

                if (integer==0){
                    AppUtils.exitApp();
                }


            });
            dialog.show();
        }

        // Restart path: requests a verification code for the account after 500 ms.
        // isChecked is set below, so the agreement check passes once the user enters the code
        // and logs in.
        if (isForRestart){
            mBinding.etCode.postDelayed(this::attemptSendCode,500);
            isChecked = true;
            mBinding.evSelect.setNormalImgSrc(R.mipmap.ic_checked);

        }
    }

    private void initEditEvent() {
        mBinding.etTel.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitLegal();
            }
        });
        mBinding.etCode.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitLegal();
            }
        });
    }

    /**
     * Example: account "13800000000" with an empty code enables send and disables login; clearing
     * the account disables both.
     */
    void checkSubmitLegal(){
        String tel = mBinding.etTel.getText().toString();
        String code = mBinding.etCode.getText().toString();
        mBinding.btnSendCode.setEnabled(!TextUtils.isEmpty(tel));
        boolean enabled = !TextUtils.isEmpty(tel)&&!TextUtils.isEmpty(code);
        mBinding.btnLogin.setEnabled(enabled);
    }


    private void uiPreView() {
        if (!TextUtils.isEmpty(telPreView)) {
            mBinding.etTel.setText(telPreView);
        } else {
            String tel = LoginSp.getLoginEntity().getTel();
            if (!TextUtils.isEmpty(tel)) {
                mBinding.etTel.setText(tel);
            }
        }
        checkSubmitLegal();
    }

    /**
     * Formats tip1 and tip2 into the tipLogin template, then colors those substrings and makes
     * them clickable. The consumer receives the index of the tapped substring in the target array.
     */
    private void initBottomTip() {
        String tip1 = getResources().getString(R.string.extra1);
        String tip2 = getResources().getString(R.string.extra2);
        String originalStr = String.format(getResources().getString(R.string.tipLogin),tip1 ,tip2);

        SpannableString spannableString = SpanUtils.generateSpannableString(new SpanUtils.SpanParams()
                .setOriginalStr(originalStr)
                .setTargetCollection(new String[]{tip1, tip2})
                .setTargetColor(Color.parseColor("#7A8BB6"))
                .setConsumer((position) -> onclickTip((int) position))
        );
        mBinding.tvBottomTip.setText(spannableString);
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        mBinding.tvBottomTip.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvBottomTip.setHighlightColor(Color.parseColor("#00000000"));//设置背景高亮色为color的设置。
    }

    /**
     * position is 0-based, so the first link opens agreement 1 and the second opens agreement 2.
     */
    private void onclickTip(int position) {
        if (!clickable()) return;
        AgreementActivity.actionStart(mActivity, position + 1);
    }


    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnLogin,mBinding.btnSendCode,mBinding.evSelect};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {//双击时过滤点击事件
            return;
        }
        switch (v.getId()) {
            case R.id.btnLogin:
                attemptLogin();
                break;
            case R.id.btnSendCode:
                attemptSendCode();
                break;
            case R.id.evSelect:
                checkedChangAction();
                break;
        }
    }
    private void checkedChangAction(){
        isChecked = !isChecked;
        mBinding.evSelect.setNormalImgSrc(isChecked?R.mipmap.ic_checked:R.mipmap.ic_un_checked);

    }
    /**
     * Validates the account, then requests an email code when English and the text contains "@",
     * otherwise an SMS code. It then always asks whether the account exists; the reply sets the
     * checkbox.
     */
    void attemptSendCode() {
        String tel = EditCheckFormat.asString(mBinding.etTel);
        if (isEn){
            if (TextUtils.isEmpty(tel)) {
                com.blankj.utilcode.util.ToastUtils.showShort("Pls enter email address");
                return;
            }
        }else {
            if (!EditCheckHelper.checkEmpty(tel, getResources().getString(R.string.pls_enter_tel_num))) {
                return;
            }
        }

        if (isEn){
            if (tel.contains("@")){
                mPresenter.sendEMailNoToken(new MapParamsBuilder().put("tel", tel).get());

            }else {
                mPresenter.sendSmsCodeNoToken(new MapParamsBuilder().put("tel", tel).get());
            }
        }else {
            mPresenter.sendSmsCodeNoToken(new MapParamsBuilder().put("tel", tel).get());
        }


        // Sent regardless of whether the code request succeeds; the result arrives in isExistUser.
        mPresenter.isExistUser(new MapParamsBuilder().put("account", tel).get());

    }

    /**
     * Checks run in order: account, code, then agreement. The first failure shows its message and
     * stops the login request.
     */
    void attemptLogin() {
        String tel = EditCheckFormat.asString(mBinding.etTel);
        if (isEn){
            if (TextUtils.isEmpty(tel)) {
                com.blankj.utilcode.util.ToastUtils.showShort("Pls enter email address");
                return;
            }
        }else {
            if (!EditCheckHelper.checkEmpty(tel, getResources().getString(R.string.pls_enter_tel_num))) {
                return;
            }
        }
        String code = EditCheckFormat.asString(mBinding.etCode);
        if (!EditCheckHelper.checkEmpty(tel, getResources().getString(R.string.pls_enter_tel_num))) {
            return;
        }
        if (!EditCheckHelper.checkEmpty(code, getResources().getString(R.string.pls_enter_code))) {
            return;
        }
        if (!isChecked){
            showMiddleToast(getString(R.string.tip_22));
            return;
        }
        // Login type 2 is used when English, and 1 otherwise.
        mPresenter.reqLogin(tel, code,isEn?2:1);

    }


    @Override
    public void reqLoginSuccess(LoginEntity loginEntity) {

        // With cached settings, MainActivity opens at once. Otherwise getAppSettingSuccess opens
        // it after the fetch.
        if (SettingHawk.isSettingInit()) {
            MainActivity.actionStartRight(mActivity);
            finish();
        } else {
            mPresenter.getAppSetting(new MapParamsBuilder().put("platform", 1).get());
        }

    }

    @Override
    public void sendSmsCodeNoTokenSuccess() {
        showMiddleToast(getString(R.string.code_sened));
        // Starts a 60-second countdown on the send button, which shows the SendCode label again
        // when the countdown ends.
        CountDownUtils.countDown(60, string(R.string.SendCode), mBinding.btnSendCode);
    }

    @Override
    public void sendSmsCodeNoTokenFailed(String reason) {
        showMiddleToast(reason);
    }

    @Override
    public void isExistUser(Integer data) {
        // A value of 1 checks the agreement box. A null or any other value unchecks it, replacing
        // both the user's choice and the restart preset.
        if (data!=null&&data==1){
            isChecked = true;
            mBinding.evSelect.setNormalImgSrc(R.mipmap.ic_checked);
        }else {
            isChecked = false;
            mBinding.evSelect.setNormalImgSrc(R.mipmap.ic_un_checked);

        }
    }

    @Override
    public void isShowFolderSuccess(Integer data) {
        MainActivity.actionStartRight(mActivity);
        finish();
    }

    @Override
    public void getAppSettingSuccess(AppSetting appSetting) {
        MainActivity.actionStartRight(mActivity);
        finish();
    }


    /**
     * Empty messages are skipped. The app context keeps the long, centered toast independent of
     * this activity.
     */
    void showMiddleToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
