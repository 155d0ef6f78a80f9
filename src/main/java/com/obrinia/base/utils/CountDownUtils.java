package com.obrinia.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Send-code button countdown.
 */
public class CountDownUtils {

    /**
     * Disables the button and shows the seconds left ("60s", "59s", ...); when they run out the
     * button is enabled again with restoreText.
     */
    public static void countDown(int seconds, String restoreText, TextView button) {
        Handler handler = new Handler(Looper.getMainLooper());
        button.setEnabled(false);
        new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    button.setText(restoreText);
                    button.setEnabled(true);
                    return;
                }
                button.setText(left + "s");
                left--;
                handler.postDelayed(this, 1000);
            }
        }.run();
    }
}
