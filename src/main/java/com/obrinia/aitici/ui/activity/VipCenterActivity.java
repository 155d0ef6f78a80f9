/*
 * Shows VIP membership state and a discounted one-year price, and drives the purchase through two
 * payment channels. initView asks the presenter for prices and draws the current status. When
 * prices arrive, queryUserVipPriceSuccess fills in the price labels and sets isInitInfo, which
 * unlocks ordering. A click on either buy button asks for a 12-month order; the order result opens
 * a dialog to choose the channel, and the presenter's payment data is handed to the Alipay or
 * WeChat helper. The two channels report back by different routes, a Handler and an EventBus
 * subscription, and both end in onPayCallBack, which on success reloads user info and redraws the
 * status.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityVipCenterBinding;
import com.obrinia.aitici.entity.PreOrderBean;
import com.obrinia.aitici.entity.VipPriceBean;
import com.obrinia.aitici.entity.WxPaySession;
import com.obrinia.aitici.event.PayEvent;
import com.obrinia.aitici.ui.presenter.VipCenterPresenter;
import com.obrinia.aitici.ui.view.VipCenterView;
import com.obrinia.aitici.weight.dialog.PayWaySelectDialog;
import com.obrinia.aitici.wxapi.AliPayUtils;
import com.obrinia.aitici.wxapi.PayResultCode;
import com.obrinia.aitici.wxapi.PayWay;
import com.obrinia.aitici.wxapi.WxPayEvent;
import com.obrinia.aitici.wxapi.WxPayUtils;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.LViewUtils;
import com.obrinia.base.utils.NumberUtils;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.base.utils.TimeUtils;
import com.tanghu.languages.Languages;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends BaseMvpActivity<ActivityVipCenterBinding, VipCenterPresenter> implements VipCenterView {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Must stay true so onWxPayNotify receives WxPayEvent posts; otherwise WeChat payment
        // results are never handled here.
        return true;
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.vip_center));
        // refreshVipStatus runs right after this request. If the price result has not been applied
        // yet, vipPriceBean is still null and placeholder button text is shown.
        mPresenter.queryUserVipPrice();
        refreshVipStatus();
    }

    /**
     * Set from the current app language on each refreshVipStatus call; only that method's
     * placeholder text reads it.
     */
    boolean isEn;

    /**
     * Redraws everything that depends on VIP state from the stored login entity. It also runs
     * after a successful payment, so it has to tolerate being called repeatedly.
     */
    void refreshVipStatus() {
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        // Only the value 1 counts as VIP; any other value shows the open-VIP state.
        boolean isVip = loginEntity.getIsVip() == 1;

        isEn = "en".equals(Languages.get(mActivity).getLanguage());
        if (isEn) {
            Glide.with(mActivity).load(isVip ? R.mipmap.ic_vip_be_en : R.mipmap.ic_vip_open_en).into(mBinding.ivVipLogo);
        } else {
            Glide.with(mActivity).load(isVip ? R.mipmap.ic_vip_be_zh : R.mipmap.ic_vip_open_zh).into(mBinding.ivVipLogo);
        }

        mBinding.btnVip.setText(string(isVip ? R.string.renew : R.string.open_vip));
        mBinding.btnVip.setNormalBackgroundColor(Color.parseColor(isVip ? "#703E00" : "#292E3A"));
        mBinding.btnVip.setPressedBackgroundColor(Color.parseColor(isVip ? "#703E00" : "#171A21"));
        mBinding.tvVipSm.setText(getString(R.string.no_limit));

        if (isVip) {
            // The end time is parsed as yyyy-MM-dd HH:mm:ss and reformatted so only the date part
            // is shown.
            mBinding.tvWarning.setText(String.format(getString(R.string.expiration_time) + ":%s", TimeUtils.string2String(loginEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
            mBinding.ivWarning.setVisibility(View.GONE);
        } else {
            mBinding.tvWarning.setText(getString(R.string.free_3));
            mBinding.ivWarning.setVisibility(View.VISIBLE);
        }
        LViewUtils.setTextViewMiddleLine(mBinding.tvOriginalPriceTotal);
        // This placeholder is used only while prices are unloaded. Once queryUserVipPriceSuccess
        // has run, a later refresh keeps the real price text on the submit button.
        if (vipPriceBean == null) {
            //价格尚未获取时显示默认按钮文字
            String btnText = isEn ? string(R.string.renew_btn) + "$0.00(" + string(R.string.one_year) + ")" : string(R.string.renew_btn) + "￥0.00(" + string(R.string.one_year) + ")";
            mBinding.btnSubmit.setText(btnText);
            mBinding.btnSubmit.setEnabled(true);
        }
    }

    @Override
    protected void setStatusBarAboveM(View statusPlaceView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(statusPlaceView, Color.parseColor("#121825"), 255);
    }

    @Override
    protected View[] getClickViews() {
        // All three views are routed to onBindClick, where btnSubmit and btnVip share the same
        // purchase action.
        return new View[]{mBinding.btnSubmit, mBinding.evVipRecords, mBinding.btnVip};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) {
            return;
        }

        switch (view.getId()) {
            case R.id.evVipRecords:
                VipRecordActivity.actionStart(mActivity);
                break;
            case R.id.btnSubmit:
            case R.id.btnVip:
                LL.V("MD5：" + AppUtils.getAppSignaturesMD5());
                LL.V("SHA1：" + AppUtils.getAppSignaturesSHA1());
                // Ordering is blocked until the price query has succeeded, so buy clicks made
                // earlier do nothing. monthNum 12 matches the twelve-month multipliers used for
                // the displayed prices.
                if (isInitInfo) {
                    mPresenter.confirmOrder(new MapParamsBuilder()
                            .put("monthNum", 12)
                            .get());
                }
                break;
        }
    }

    /**
     * Holds the last price response. It stays null until queryUserVipPriceSuccess runs, and
     * refreshVipStatus checks it to decide whether to show placeholder text.
     */
    VipPriceBean vipPriceBean;
    boolean isInitInfo = false;
    float rate = 6.7946f;

    @Override
    public void queryUserVipPriceSuccess(VipPriceBean vipPriceBean) {
        this.vipPriceBean = vipPriceBean;
        // Percent discount to a ten-point scale: 85 gives 8.5. English text shows
        // (10 - 8.5) * 10 = 15 (% off), and Chinese text shows 8.5.
        float vipDiscount = vipPriceBean.getUserVipPriceDiscount() / 100F * 10F;
        // The original yearly price uses the unrounded monthly price, while the discounted figures
        // start from the monthly price rounded up to cents. Example: a monthly price of 9.99 with
        // discount 85 gives an original total of 119.88. The discounted monthly price is 9.99 ×
        // 0.85 = 8.4915, the discounted year is 101.898, and rounding up gives 101.90.
        BigDecimal totalPrice = vipPriceBean.getUserVipPriceMonth().multiply(new BigDecimal(12));
        BigDecimal monthPrice = vipPriceBean.getUserVipPriceMonth().setScale(2, BigDecimal.ROUND_UP);
        // BigDecimal.valueOf(discount, 2) turns the integer percent into a fraction, so 85 becomes
        // 0.85.
        BigDecimal monthPriceNow = monthPrice.multiply(BigDecimal.valueOf(vipPriceBean.getUserVipPriceDiscount(), 2));
        BigDecimal totalPriceNow = monthPriceNow.multiply(new BigDecimal(12));
        // ROUND_UP moves any fraction of a cent away from zero, so for positive prices the shown
        // yearly price is never below the exact product.
        yearPriceNow = totalPriceNow.setScale(2, BigDecimal.ROUND_UP).floatValue();
        if ("en".equals(Languages.get(mActivity).getLanguage())) {
            // Math.round makes the percentage a whole number, so float error in vipDiscount cannot
            // show extra digits.
            mBinding.tvVipTextNow.setText(String.format(getString(R.string.k_1), String.valueOf(Math.round((10 - vipDiscount) * 10))));
        } else {
            mBinding.tvVipTextNow.setText(String.format(getString(R.string.k_1), NumberUtils.formatOneDecimals(vipDiscount)));
        }
        mBinding.tvOriginalPriceTotal.setText(String.format(string(R.string.k_2), totalPrice.setScale(2, BigDecimal.ROUND_UP).doubleValue()));
        mBinding.tvOriginalPriceMonth.setText(String.format(string(R.string.k_3), monthPrice.setScale(2, BigDecimal.ROUND_UP).doubleValue()));


        mBinding.tvPriceNow.setText(String.format(string(R.string.k_2), yearPriceNow));
        mBinding.tvPriceMonthNow.setText(String.format(string(R.string.k_3), monthPriceNow.setScale(2, BigDecimal.ROUND_UP).doubleValue()));

        String btnText = string(R.string.renew_btn) + "￥" + yearPriceNow + "(" + string(R.string.one_year) + ")";
        mBinding.btnSubmit.setText(btnText);
        // Set only after every label is filled; from here on, the buy buttons can send an order.
        isInitInfo = true;
        LViewUtils.setTextViewMiddleLine(mBinding.tvOriginalPriceTotal);
    }

    /**
     * The discounted yearly total rounded up to cents, used for the price label and the submit
     * button text.
     */
    float yearPriceNow;

    @Override
    public void confirmOrderSuccess(PreOrderBean bean) {
        // The amount shown in the dialog comes from the server's order (getPayMoney), not from the
        // locally computed yearPriceNow.
        PayWaySelectDialog dialog = new PayWaySelectDialog(mActivity, String.format("立即支付￥%s", NumberUtils.formatTwoDecimals(bean.getPayMoney())));
        String model = DeviceUtils.getModel();
        String manufacturer = DeviceUtils.getManufacturer();
        // Status 0 selects Alipay (payWay 2) and status 1 selects WeChat (payWay 1); any other
        // status sends no request. Both requests carry the confirmed order's transactionId plus
        // the device manufacturer and model.
        dialog.subscribe(status -> {
            switch (status) {
                case 0:
                    mPresenter.payAliOrder(new MapParamsBuilder()
                            .put("payWay", 2)
                            .put("platform", 1)
                            .putStringNoEmpty("brand", manufacturer + " " + model)
                            .put("transactionId", bean.getTransactionId())
                            .get());
                    break;
                case 1:
                    mPresenter.payWxOrder(new MapParamsBuilder()
                            .put("payWay", 1)
                            .put("platform", 1)
                            .putStringNoEmpty("brand", manufacturer + " " + model)
                            .put("transactionId", bean.getTransactionId())
                            .get());
                    break;
            }
        });
        dialog.show();
    }

    @Override
    public void payWxOrderSuccess(WxPaySession wxPaySession) {
        // The result does not come back from this call; it arrives later as a WxPayEvent in
        // onWxPayNotify.
        WxPayUtils.requestWxAppPayment(mActivity, wxPaySession);
    }

    @Override
    public void payAliOrderSuccess(String payInfo) {
        // Passes mHandler so the Alipay helper can deliver its result map back to this activity as
        // a message.
        AliPayUtils.reqAliAppPayment(mActivity, payInfo, mHandler);
    }

    @Override
    public void getUserInfoSuccess() {
        // Posts a PayEvent with key 1 and a success code so other subscribers learn of the
        // purchase, then redraws VIP state from the stored login entity.
        PayEvent payEvent = new PayEvent();
        payEvent.setPayKey(1);
        payEvent.setPayResultCode(PayResultCode.Pay_SUCCESS);
        EventBus.getDefault().post(payEvent);
        ToastUtils.showLong(R.string.open_success);
        refreshVipStatus();
    }

    //支付宝支付相关
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 2 are read as an Alipay result map; other messages are
            // ignored. A missing resultStatus matches neither string and so ends in the error
            // branch.
            if (msg.what == 2) {
                Map<String, String> map = (Map<String, String>) msg.obj;
                String resultStatus = map.get("resultStatus");
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    onPayCallBack(PayResultCode.Pay_SUCCESS, PayWay.ALI);
                } else {
                    // resultStatus 非"9000"：为"6001"时视为取消，其余视为失败
                    if ("6001".equals(resultStatus)) {
                        //支付取消了
                        onPayCallBack(PayResultCode.Pay_CANCEL, PayWay.ALI);
                    } else {
                        //支付失败
                        onPayCallBack(PayResultCode.Pay_ERROR, PayWay.ALI);
                    }
                }
            }
        }
    };

    //微信支付相关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWxPayNotify(WxPayEvent mPayEvent) {
        LL.V("onWxPayNotify -- " + mPayEvent.getCode());
        // Codes other than the three handled ones are logged and otherwise ignored.
        switch (mPayEvent.getCode()) {
            case 279://支付成功
                onPayCallBack(PayResultCode.Pay_SUCCESS, PayWay.WX);
                break;
            case 280://支付取消
                onPayCallBack(PayResultCode.Pay_CANCEL, PayWay.WX);
                break;
            case 281://支付出错
                onPayCallBack(PayResultCode.Pay_ERROR, PayWay.WX);
                break;
        }
    }

    /**
     * 支付结果回调
     */
    protected void onPayCallBack(PayResultCode result, PayWay payWay) {
        // Both payment channels end here, and payWay does not affect the action. Only success
        // starts a request, reloading user info so that getUserInfoSuccess can confirm and refresh
        // the screen.
        switch (result) {
            case Pay_SUCCESS:
                mPresenter.getUserInfo(new MapParamsBuilder()
                        .put("userId", LoginSp.getUserId())
                        .get());
                break;
            case Pay_CANCEL:
                ToastUtils.showLong(R.string.payment_cancel);
                break;
            case Pay_ERROR:
                ToastUtils.showLong(R.string.payment_error);
                break;
        }
    }

}
