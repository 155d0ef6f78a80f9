package com.obrinia.aitici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.ui.activity.AddMediaActivity;
import com.obrinia.aitici.ui.activity.EditItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The main shell: its tabs, the start tab, the "+" button per tab, double back to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends ServerTestSupport {

    @Test
    public void tabsFollowTheSettingsAndPlusActsPerTab() {
        AppSetting setting = AppSetting.getDefault(); // folder and material shown
        setting.setPreShownId(2);
        SettingHawk.putSetting(setting);
        MainActivity main = startMain("13800000001");
        View add = main.findViewById(R.id.evAdd);
        assertNull(tabOf(main, R.string.works));

        // the start tab is Folder: "+" makes a folder
        add.performClick();
        afterTap();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Travel");
        dialog.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> main.getString(R.string.tip_18).equals(toast()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame lays the list out
        assertNotNull(findByText(main.getWindow().getDecorView(), "1.Travel"));

        tab(main, R.string.playscript);
        add.performClick();
        afterTap();
        assertEquals(EditItemActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab(main, R.string.material);
        add.performClick();
        assertEquals(AddMediaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab(main, R.string.mine);
        assertEquals(View.INVISIBLE, add.getVisibility());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_exit_again), toast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The tab with that title in the tab row, or null. */
    static View tabOf(MainActivity main, int title) {
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        View text = findByText(bar.getChildAt(bar.getChildCount() - 1), main.getString(title));
        return text == null ? null : (View) text.getParent();
    }

    /** Taps the tab with that title. */
    static void tab(MainActivity main, int title) {
        tabOf(main, title).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        afterTap();
    }

    /** The screens drop a tap that comes within 400 ms (of the real clock) of the last one. */
    static void afterTap() {
        try {
            Thread.sleep(410);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (utilcode shows it in a view of its own). */
    static String toast() {
        ShadowLooper.idleMainLooper();
        if (ShadowToast.getLatestToast() == null) return null;
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }
}
