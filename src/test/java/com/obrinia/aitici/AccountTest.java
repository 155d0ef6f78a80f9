/*
 * Robolectric tests that drive the Mine tab against the test server of ServerTestSupport. Each
 * test signs an account in and opens the tab through openMine. It then clicks rows and the newest
 * dialog's confirm button, and follows the next started activity with startNext. Afterwards it
 * checks what the login store, the saved-account list and the visible texts hold. Toasts are read
 * through LoginActivityTest's lastToast.
 */
package com.obrinia.aitici;

import static com.obrinia.aitici.LoginActivityTest.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.app.LocalAccountHawk;
import com.obrinia.aitici.ui.activity.AccountSwitchActivity;
import com.obrinia.aitici.ui.activity.LanguageActivity;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The account rows of the Mine tab: log out, switch or forget an account, the language. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestSupport {

    @Test
    public void loggingOutClearsTheLoginAndOpensTheLoginPageWithTheNumber() {
        MainActivity main = openMine("13800000031");
        assertEquals("13800000031", ((TextView) main.findViewById(R.id.tvAccount)).getText().toString());
        // Logging out asks first, and only the confirm button of the newest dialog carries it out.
        click(main.findViewById(R.id.layLogout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        // The login page is started from the main page, which finishes. Its phone field is filled
        // with the account that just logged out, while the stored token is emptied.
        LoginActivity login = startNext(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", LoginSp.getToken());
        assertEquals("13800000031", ((TextView) login.findViewById(R.id.etTel)).getText().toString());
        assertEquals(login.getString(R.string.logged_out), lastToast());
    }

    @Test
    public void aSavedAccountCanBeForgottenOrSwitchedToWithItsOwnCode() {
        for (String account : new String[]{"old@example.com", "13800000032"}) {
            LocalAccountHawk.saveAccount(signIn(account)); // as the login page keeps each login
        }
        MainActivity main = openMine("13800000034");
        LocalAccountHawk.saveAccount(LoginSp.getLoginEntity());
        click(main.findViewById(R.id.laySwitchAccount));
        AccountSwitchActivity switcher = startNext(main, AccountSwitchActivity.class);
        RecyclerView rows = switcher.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivSelected).getVisibility());

        click(rows.getChildAt(1).findViewById(R.id.ivDelete)); // 13800000032
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        List<LoginEntity> saved = LocalAccountHawk.getAccountList();
        assertEquals(2, saved.size());
        assertEquals("old@example.com", saved.get(1).getAccount());

        shadowOf(Looper.getMainLooper()).idle();
        click(rows.getChildAt(1));
        LoginActivity login = startNext(switcher, LoginActivity.class);
        // 600 ms of main-looper time lets the login page's delayed code request go out. The code
        // typed next is read from the test server's record for that account.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // it asks for a code by itself
        waitFor(() -> server.codes.containsKey("old@example.com"));
        ((TextView) login.findViewById(R.id.etCode)).setText(server.codes.get("old@example.com"));
        click(login.findViewById(R.id.btnLogin));
        startNext(login, MainActivity.class);
        // Logging in with that code replaces the stored login entity, so the switch is complete
        // only after this step.
        assertEquals("old@example.com", LoginSp.getLoginEntity().getAccount());
    }

    @Test
    public void aChosenLanguageRestartsTheScreensInIt() {
        MainActivity main = openMine("13800000035");
        String mine = main.getString(R.string.mine);
        click(main.findViewById(R.id.tvLanguage));
        LanguageActivity languages = startNext(main, LanguageActivity.class);
        RecyclerView rows = languages.findViewById(R.id.recyclerView);
        // Row 2 of the language list must be the simplified Chinese entry. Picking it finishes the
        // current main page and starts a new one from the language page.
        assertEquals("简体中文", ((TextView) rows.getChildAt(2).findViewById(R.id.tvLanguageName)).getText().toString());
        click(rows.getChildAt(2));
        assertTrue(main.isFinishing());

        MainActivity chinese = startNext(languages, MainActivity.class);
        String mineInChinese = chinese.getString(R.string.mine);
        // The restarted main page resolves the Mine title in the chosen language. So the title
        // differs from the text read before switching, and the navigation bar shows the new text.
        assertNotEquals(mine, mineInChinese);
        assertNotNull(findByText(chinese.findViewById(R.id.navigationBar), mineInChinese));
        assertEquals(chinese.getString(R.string.language_chinese),
                ((TextView) chinese.findViewById(R.id.tvLanguage)).getText().toString());
    }

    /** Signs the account in, starts the app and opens the Mine tab. */
    private MainActivity openMine(String account) {
        MainActivity main = startMain(account);
        // The tab label is found by its text in the navigation bar, and its parent, the tab item,
        // takes the click. Idling afterwards lets the tab switch finish before the caller reads
        // the tab's views.
        click((View) findByText(main.findViewById(R.id.navigationBar), main.getString(R.string.mine)).getParent());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
