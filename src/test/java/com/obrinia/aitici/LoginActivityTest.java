/*
 * Drives the login page through the launcher, as a user would. The tests cover the terms dialog of
 * the first launch, requesting a code by e-mail or SMS, the agreement tick, logging in with the
 * sent code, and the two policy links. The server these tests talk to records each code it issues,
 * and the tests read that record to type the right code. The static helpers openLoginPage, enter
 * and lastToast are reused by the other tests in this document.
 */
package com.obrinia.aitici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.ui.activity.AgreementActivity;
import com.obrinia.base.sp.LoginSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The login page: the terms of the first launch, asking for a code, logging in, the agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestSupport {

    @Test
    public void theTermsGoOnWhenAgreedAndLeaveTheAppWhenRefused() {
        LoginActivity login = openLoginPage();
        // After openLoginPage pressed submit, the terms dialog is closed and the page stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        // This builds a second login page, which puts a new terms dialog on top, so the cancel
        // pressed below refuses the terms on that dialog.
        Robolectric.buildActivity(LoginActivity.class).setup(); // without extras the terms show too
        SecurityManager before = System.getSecurityManager();
        // A one-element array lets the anonymous class below write the status, because it can only
        // capture effectively final locals.
        int[] exitStatus = {-1};
        // checkPermission allows everything else, so only System.exit is intercepted. checkExit
        // records the status and throws, so the test JVM keeps running and the catch block sees
        // the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // Refusing the terms exits with status 0.
            assertEquals(0, exitStatus[0]);
        } finally {
            // The previous manager is restored even when the assertions fail, so later tests can
            // exit normally.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void aCodeGoesByEmailOrSmsTheAgreementFollowsTheAccountAndTheButtonCountsDown() {
        signIn("known@example.com");
        // The account now exists on the server, but no session is stored locally, so the page
        // opens logged out.
        LoginSp.forLogout();
        LoginActivity login = openLoginPage(); // the English UI: an address with "@" gets an e-mail
        TextView send = login.findViewById(R.id.btnSendCode);
        enter(login, R.id.etTel, "known@example.com");
        click(send);
        waitFor(() -> login.getString(R.string.code_sened).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.log.contains("code for known@example.com by e-mail: " + server.codes.get("known@example.com")));
        waitFor(() -> login.isChecked); // a known account has agreed before
        assertFalse(send.isEnabled());
        // Once a code is sent the button is disabled and shows the countdown, starting at 60
        // seconds.
        assertEquals("60s", send.getText().toString());

        // A plain number has no "@", so the code goes by SMS. This account is new, so the
        // agreement tick is cleared again.
        enter(login, R.id.etTel, "13800000011");
        click(send);
        waitFor(() -> server.log.contains("code for 13800000011 by SMS: " + server.codes.get("13800000011")));
        waitFor(() -> !login.isChecked);
    }

    @Test
    public void anEmptyEntryIsAskedForAndSendsNothing() {
        LoginActivity login = openLoginPage();
        // The field is empty, so only the English prompt appears and no request is made, which the
        // empty codes map confirms.
        login.attemptSendCode();
        assertEquals("Pls enter email address", lastToast());
        assertTrue(server.codes.isEmpty());
    }

    @Test
    public void theSentCodeLogsInFetchesTheSettingsAndOpensTheMainPage() {
        signIn("13800000012"); // a returning user whose session has ended
        LoginSp.forLogout();
        LoginActivity login = openLoginPage();
        enter(login, R.id.etTel, "13800000012");
        click(login.findViewById(R.id.btnSendCode));
        // Both conditions are waited for because the tick and the code arrive with the server's
        // reply, not at the moment of the click.
        waitFor(() -> login.isChecked && server.codes.containsKey("13800000012"));
        enter(login, R.id.etCode, server.codes.get("13800000012"));
        click(login.findViewById(R.id.btnLogin));
        startNext(login, MainActivity.class);
        // Logging in also fetches the settings before the main page opens.
        assertTrue(SettingHawk.isSettingInit());
        assertEquals("13800000012", LoginSp.getLoginEntity().getAccount());
    }

    @Test
    public void withoutTheTickOrWithAWrongCodeTheLoginStops() {
        LoginActivity login = openLoginPage();
        enter(login, R.id.etTel, "13800000013");
        enter(login, R.id.etCode, "000000");
        // The account is new, so the tick is unset, and the page refuses with tip_22 before asking
        // the server anything.
        click(login.findViewById(R.id.btnLogin));
        assertEquals(login.getString(R.string.tip_22), ShadowToast.getTextOfLatestToast());

        click(login.findViewById(R.id.evSelect));
        click(login.findViewById(R.id.btnLogin));
        // With the tick set, the server rejects "000000" with its wrong-code message. No activity
        // starts and the stored token stays an empty string.
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", LoginSp.getToken());
    }

    @Test
    public void theLinksUnderTheLoginOpenTheAgreementAndThePrivacyPolicy() throws InterruptedException {
        LoginActivity login = openLoginPage();
        TextView tip = login.findViewById(R.id.tvBottomTip);
        // The tip text holds two clickable spans, the user agreement first and the privacy policy
        // second, matching the order of titles and texts.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        String[] titles = {login.getString(R.string.user_agreement), login.getString(R.string.privacy_policy)};
        String[] texts = {"User agreement", "Privacy policy"};
        for (int i = 0; i < 2; i++) {
            Thread.sleep(450); // past the page's double-click guard, as in click()
            links[i].onClick(tip);
            AgreementActivity agreement = startNext(login, AgreementActivity.class);
            assertNotNull(findByText(agreement.getWindow().getDecorView(), titles[i]));
            WebView page = agreement.findViewById(R.id.webView);
            // The agreement page loads its HTML into the WebView as data after it starts, so the
            // test waits until a load is recorded.
            waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(texts[i]));
        }
    }

    /** From the app's start to the login page, agreeing to the terms of the first launch. */
    static LoginActivity openLoginPage() {
        // With no stored token the launcher forwards to login. Pressing submit on the terms dialog
        // then agrees to the terms, so the page stays usable.
        LoginActivity login = startNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        return login;
    }

    /**
     * Sets the field's text directly, as if it had been typed.
     */
    static void enter(LoginActivity login, int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /** The text of the latest toast, also of those utilcode's ToastUtils shows with its own view. */
    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        // If the toast has its own view, the message TextView in it holds the text. Otherwise the
        // shadow's plain toast text is returned. If no toast was shown at all, the result is null.
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
