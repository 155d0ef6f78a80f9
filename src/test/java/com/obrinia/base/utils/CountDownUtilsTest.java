/*
 * Checks CountDownUtils.countDown on a plain TextView. The view is disabled and shows the seconds
 * left with an "s" suffix, ticking on the main looper. When the count ends, it gets back the given
 * text and is enabled again.
 */
package com.obrinia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The send-code button's countdown. */
@RunWith(RobolectricTestRunner.class)
public class CountDownUtilsTest {

    @Test
    public void theButtonCountsDownDisabledThenComesBack() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        CountDownUtils.countDown(3, "发送验证码", button);
        assertFalse(button.isEnabled());
        assertEquals("3s", button.getText().toString());

        // Two seconds of looper time take the count from 3 to 1, and the button stays disabled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1s", button.getText().toString());
        assertFalse(button.isEnabled());

        // The last second ends the count.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("发送验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
