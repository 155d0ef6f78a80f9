package com.obrinia.aitici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinia.aitici.http.HttpManager;
import com.obrinia.base.BConstance;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.RetrofitManger;

import org.junit.After;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helper: starts the stand-in server on a loopback port for each test, points the app's
 * server settings at it, and waits for the app's asynchronous work.
 */
public abstract class ServerTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(RetrofitManger.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(BConstance.VERSION_URL_PROPERTY, server.baseUrl());
        System.setProperty(BConstance.MEDIA_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps like a user, once the screens' double-tap guard (400 ms of the real clock) has passed. */
    protected static void click(View view) {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity that from starts next, checks its class and sets it up like Android would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Signs the account in and starts the app from its launcher, up to the main page. */
    protected MainActivity startMain(String account) {
        signIn(account);
        return startNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
    }

    /** The first shown view under root whose text is the given text, or null. */
    protected static View findByText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs an account in on the server through the app's own API and stores it as LoginActivity does. */
    protected LoginEntity signIn(String account) {
        HttpManager.accountApi().reqTelCodeNoToken(new MapParamsBuilder().put("tel", account).get()).blockingFirst();
        LoginEntity entity = HttpManager.accountApi().reqLogin(new MapParamsBuilder()
                .put("account", account).put("code", server.codes.get(account)).put("language", 1)
                .put("platform", 1).get()).blockingFirst().getResult();
        LoginSp.putLoginEntity(entity);
        return entity;
    }

    /** EventBus's default bus is a static: the screens of earlier tests would still get this test's events. */
    @Before
    public void freshEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
