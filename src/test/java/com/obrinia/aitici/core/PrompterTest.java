package com.obrinia.aitici.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.view.SuspendView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;


/** The floating prompter: opening, scrolling, its settings, switching, moving and voice-follow. */
@RunWith(RobolectricTestRunner.class)
public class PrompterTest extends PrompterTestSupport {

    /** Forty short lines: the text is taller than the window whatever the font measures. */
    static final String LONG_TEXT = String.join("\n", java.util.Collections.nCopies(40, "提词器的测试文本"));

    @Test
    public void opensFromHomeAfterTheOverlayPermissionAndQuits() {
        signIn(ACCOUNT);
        addScript("开场白", LONG_TEXT.replace("\n", "<br>"), 0);
        MainActivity main = startHome();
        ShadowSettings.setCanDrawOverlays(false);
        homeRow(main, 0).findViewById(R.id.evAction).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertTrue(windows().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        start(homeRow(main, 0), R.id.evSuspend);
        SuspendView prompter = (SuspendView) windows().get(0);
        assertEquals(LONG_TEXT, ((TextView) prompter.findViewById(R.id.tvContent)).getText().toString());

        prompter.findViewById(R.id.evCancel).performClick();
        assertTrue(windows().isEmpty());
    }

    /** Opens the prompter for the first Home row and answers its window. */
    SuspendView openPrompter(MainActivity main) {
        start(homeRow(main, 0), R.id.evSuspend);
        return (SuspendView) windows().get(0);
    }

    @Test
    public void scrollsAtTheSpeedsRatePausesOnATapAndGoesOnFromWhereADragLeftIt() throws Exception {
        signIn(ACCOUNT);
        addScript("开场白", LONG_TEXT.replace("\n", "<br>"), 0);
        SuspendView prompter = openPrompter(startHome());
        View text = prompter.findViewById(R.id.scrollView);
        View play = prompter.findViewById(R.id.ivPlay);
        int end = prompter.findViewById(R.id.tvContent).getBottom() - text.getHeight();
        ShadowChoreographer.setPaused(true); // animation frames follow the clock

        play.performClick();
        advance(5000);
        int at = text.getScrollY();
        assertTrue(at > 0);
        assertEquals(View.INVISIBLE, play.getVisibility());

        // a tap pauses and shows the play button
        touch(text, MotionEvent.ACTION_DOWN, 100, 200);
        touch(text, MotionEvent.ACTION_UP, 100, 200);
        advance(2000);
        assertEquals(at, text.getScrollY());
        assertEquals(View.VISIBLE, play.getVisibility());

        // a drag (longer than a tap) moves the text and scrolling goes on from there
        play.performClick();
        touch(text, MotionEvent.ACTION_DOWN, 100, 300);
        Thread.sleep(300);
        touch(text, MotionEvent.ACTION_MOVE, 100, 250);
        touch(text, MotionEvent.ACTION_MOVE, 100, 150);
        advance(1000);
        touch(text, MotionEvent.ACTION_UP, 100, 150);
        assertTrue(text.getScrollY() > at + 100);
        // speed 50: 24 ms a pixel, up to the end of the text
        advance(2000);
        int from = text.getScrollY();
        advance(12_000);
        assertEquals(12_000 / 24, text.getScrollY() - from, 2);
        advance(60_000);
        assertEquals(end, text.getScrollY());
    }

    @Test
    public void theSettingsPanelChangesThePrompterAndKeepsEachOrientationsValues() {
        signIn(ACCOUNT);
        addScript("开场白", LONG_TEXT.replace("\n", "<br>"), 0);
        MainActivity main = startHome();
        SuspendView prompter = openPrompter(main);
        TextView content = prompter.findViewById(R.id.tvContent);
        prompter.findViewById(R.id.evSetting).performClick();
        View panel = windows().get(1);
        panel.findViewById(R.id.tvSetting).performClick();

        ((SeekBar) panel.findViewById(R.id.seekBarTextSize)).setProgress(100);
        ((SeekBar) panel.findViewById(R.id.seekBarBackground)).setProgress(30);
        tap(panel.findViewById(R.id.sbMirror));
        tap(panel.findViewById(R.id.sbAi));
        idle();
        ((SeekBar) panel.findViewById(R.id.seekBarSpeed)).setProgress(100);
        assertEquals(50f, content.getTextSize(), 0.01);
        assertEquals(30 * 255 / 100, ((ViewGroup) prompter.getChildAt(0)).getBackground().getAlpha());
        assertEquals(View.VISIBLE, prompter.findViewById(R.id.ivAiSpeech).getVisibility());
        // the reading time in minutes at 8 ms a pixel, and the length
        int distance = content.getBottom() - prompter.findViewById(R.id.scrollView).getHeight();
        String time = ((TextView) panel.findViewById(R.id.tvTimeDescribe)).getText().toString().replaceAll("[^0-9.]", "");
        assertEquals(Math.max(0.1, distance * 8 / 1000 / 60.0), Double.parseDouble(time), 0.06);
        assertEquals(main.getString(R.string.word_num_a, String.valueOf(LONG_TEXT.length())),
                ((TextView) panel.findViewById(R.id.tvWordNum)).getText().toString());

        // landscape has values of its own
        tap(panel.findViewById(R.id.sbLandscape));
        idle();
        assertEquals(90f, prompter.findViewById(R.id.layContent).getRotation(), 0);
        assertEquals("20", ((TextView) panel.findViewById(R.id.tvTextSize)).getText().toString());
        ((SeekBar) panel.findViewById(R.id.seekBarTextSize)).setProgress(50);
        assertEquals(30f, content.getTextSize(), 0.01);

        // quit, open again: landscape comes back, then portrait with its values
        prompter.findViewById(R.id.evCancel2).performClick();
        assertTrue(windows().isEmpty());
        prompter = openPrompter(main);
        content = prompter.findViewById(R.id.tvContent);
        assertEquals(90f, prompter.findViewById(R.id.layContent).getRotation(), 0);
        assertEquals(30f, content.getTextSize(), 0.01);
        prompter.findViewById(R.id.evSetting2).performClick();
        panel = windows().get(1);
        tap(panel.findViewById(R.id.sbLandscape));
        idle();
        assertEquals(0f, prompter.findViewById(R.id.layContent).getRotation(), 0);
        assertEquals(50f, content.getTextSize(), 0.01);
        assertEquals("100", ((TextView) panel.findViewById(R.id.tvSpeed)).getText().toString());
        assertTrue(((Checkable) panel.findViewById(R.id.sbMirror)).isChecked());
        assertTrue(((Checkable) panel.findViewById(R.id.sbAi)).isChecked());
    }
}
