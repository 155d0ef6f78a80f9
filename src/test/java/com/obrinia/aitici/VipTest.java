/*
 * Covers the VIP centre opened from Mine, against the test server. It checks the discount and
 * price shown, ordering a year, and both payment ways ending without payment; for a VIP user it
 * checks the expiry line and the purchase records screen. device() gives the installed package a
 * signing certificate before each test, because the purchase tap reads it. startVipCenter signs
 * ACCOUNT in, opens the centre and waits for its price; buy drives the pay-way dialog from there.
 * orders() reads the server's order list with the stored token, so it needs a sign-in first.
 */
package com.obrinia.aitici;

import static com.obrinia.aitici.MainShellTest.afterTap;
import static com.obrinia.aitici.MainShellTest.tab;
import static com.obrinia.aitici.MainShellTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.widget.TextView;

import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.VipCenterActivity;
import com.obrinia.aitici.ui.activity.VipRecordActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Buying a year of VIP (billing stand-ins: nothing is ever paid) and the purchase records. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends ServerTestSupport {

    /**
     * The server keys its user record by this number, read back through server.users in both
     * tests.
     */
    static final String ACCOUNT = "13800000005";

    /** The device: the installed app's signing certificate (the purchase tap logs its hashes). */
    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        List<Signature> certificate = Collections.singletonList(new Signature("3082"));
        // Set on the package info Robolectric holds for this app, so reading the app's signing
        // info finds this certificate list.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo =
                new SigningInfo(3, certificate, null, certificate);
    }

    /**
     * Assumes the view under id is a TextView and gives its current text.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the app and opens the VIP centre from Mine. */
    VipCenterActivity startVipCenter() {
        MainActivity main = startMain(ACCOUNT);
        tab(main, R.string.mine);
        main.findViewById(R.id.btnVip).performClick();
        VipCenterActivity vip = startNext(main, VipCenterActivity.class);
        // The price text stays empty until the server's price has arrived, so a filled price marks
        // a loaded page.
        waitFor(() -> !text(vip, R.id.tvPriceNow).isEmpty());
        return vip;
    }

    /** Orders a year from the VIP centre and pays it the given way (0 Alipay, 1 WeChat). */
    static void buy(VipCenterActivity vip, int way) {
        afterTap();
        vip.findViewById(R.id.btnSubmit).performClick();
        // ivSelectWx picks out the pay-way dialog among all dialogs, and isShowing must hold so
        // that a dialog left from an earlier buy doesn't pass.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ivSelectWx) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog payWay = ShadowDialog.getLatestDialog();
        // 305.90 follows from the first test's prices: 29.99 × 12 = 359.88, at 85 % that is
        // 305.898, rounded to two places.
        assertEquals("立即支付￥305.90", ((TextView) payWay.findViewById(R.id.btnSubmit)).getText().toString());
        // way 0 picks the first payment option; any other value picks the second.
        payWay.findViewById(way == 0 ? R.id.ivSelectAliPay : R.id.ivSelectWx).performClick();
        payWay.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void aYearIsOrderedAndPaymentEndsUnpaidSoTheUserStaysWithoutVip() {
        server.vipPriceMonth = new BigDecimal("29.99"); // the page and the order round alike
        server.vipDiscount = 85;
        VipCenterActivity vip = startVipCenter();
        // The discount of 85 shows as "15" in the k_1 text, that is 100 minus 85.
        assertEquals(String.format(vip.getString(R.string.k_1), "15"), text(vip, R.id.tvVipTextNow));
        // Formatted from the double 305.9, the same rounded amount the order carries.
        assertEquals(String.format(vip.getString(R.string.k_2), 305.9), text(vip, R.id.tvPriceNow));
        assertEquals(vip.getString(R.string.free_3), text(vip, R.id.tvWarning));

        buy(vip, 0); // the Alipay stand-in answers "cancelled"
        waitFor(() -> vip.getString(R.string.payment_cancel).equals(toast()));
        buy(vip, 1); // the WeChat SDK finds no WeChat app: no answer comes
        // Orders are listed newest first, so two orders with the newest paid by way 1 means the
        // second buy reached the server.
        waitFor(() -> orders().size() == 2 && ((Number) orders().get(0).get("payWay")).intValue() == 1);
        // One second of looper time lets any late payment callback run before the VIP state is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Neither the server's user, nor the stored login entity, nor the page's button shows VIP
        // after the two unpaid attempts.
        assertFalse(server.users.get(ACCOUNT).isVip());
        assertEquals(0, LoginSp.getLoginEntity().getIsVip());
        assertEquals(vip.getString(R.string.open_vip), text(vip, R.id.btnVip));
    }

    /** The user's orders, newest first, as the app's own API lists them. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> orders() {
        // The page's list is cast through List<?> to maps keyed by field name; only the first
        // page, up to 20 orders, is read.
        return (List<Map<String, Object>>) (List<?>) HttpManager.serviceApi().getOrderRecordList(new MapParamsBuilder()
                .put("currentPage", 1).put("pageSize", 20).get(), LoginSp.getToken()).blockingFirst().getResult().getList();
    }

    @Test
    public void aVipSeesTheExpiryAndThePurchaseRecordsListTheOrders() {
        // Signing in first makes the server's user record exist before its end time is set;
        // startVipCenter signs in again.
        signIn(ACCOUNT);
        server.users.get(ACCOUNT).endTime = "2099-05-01 10:00:00"; // VIP, by test code
        VipCenterActivity vip = startVipCenter();
        assertEquals(vip.getString(R.string.renew), text(vip, R.id.btnVip));
        // The expiry line shows expiration_time, a colon and only the date part of the end time.
        assertEquals(vip.getString(R.string.expiration_time) + ":2099-05-01", text(vip, R.id.tvWarning));
        // A 12-month order made directly through the API stays unpaid, and it is what the records
        // screen should list.
        HttpManager.serviceApi().confirmOrder(new MapParamsBuilder().put("monthNum", 12).get(), LoginSp.getToken()).blockingFirst();

        vip.findViewById(R.id.evVipRecords).performClick();
        VipRecordActivity records = startNext(vip, VipRecordActivity.class);
        // The record's title is vip_months formatted with 12, followed by order_unpaid.
        String title = String.format(records.getString(R.string.vip_months), 12) + records.getString(R.string.order_unpaid);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame lays the list out
            return findByText(records.getWindow().getDecorView(), title) != null;
        });
        assertNotNull(findByText(records.getWindow().getDecorView(), "￥288.00"));
        // The newest order's addTime, as the API reports it, must appear verbatim on the screen.
        assertNotNull(findByText(records.getWindow().getDecorView(), (String) orders().get(0).get("addTime")));
    }
}
