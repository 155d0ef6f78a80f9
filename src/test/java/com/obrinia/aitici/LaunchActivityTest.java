/*
 * Checks the launcher's two routes: with no stored token it forwards to the login page and
 * finishes, and with a stored token it either reaches the main page or falls back to login,
 * depending on whether the test server accepts the token.
 */
package com.obrinia.aitici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrinia.aitici.fragment.HomeFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start: the launcher logs in with a stored token, or opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends ServerTestSupport {

    @Test
    public void withoutATokenTheLoginPageOpens() {
        // setup() runs the launcher through its create, start and resume steps, so the forward has
        // already been started when get() returns.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher passes this flag as true when it sends the user to login.
        assertTrue(next.getBooleanExtra("BLN", false)); // the terms dialog on the first launch
        // The launcher closes itself, so Back from the login page does not return to it.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aStoredTokenTheServerKnowsLeadsToTheMainPageWithItsTabs() {
        MainActivity main = startMain("13800000001");
        // Index 0 is the first fragment added, which is the start tab.
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(0) instanceof HomeFragment);
        View bar = main.findViewById(R.id.navigationBar);
        assertNotNull(findByText(bar, main.getString(R.string.playscript)));
        assertNotNull(findByText(bar, main.getString(R.string.mine)));
    }

    @Test
    public void aTokenTheServerRejectsLeadsToTheLoginPage() {
        signIn("13800000002");
        // The Hawk key "token" is overwritten after signing in, so the launcher sends a token the
        // server does not recognise.
        Hawk.put("token", "unknown");
        startNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
    }
}
