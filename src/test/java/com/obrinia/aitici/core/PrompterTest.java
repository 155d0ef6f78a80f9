/*
 * Drives the floating prompter through Robolectric against the test server. Tests sign in, add
 * scripts on the server, start Home and open the prompter from the first row, then work its
 * overlay windows in the order windows() returns them: the prompter at index 0, the settings panel
 * at 1. Timed behaviour runs with the choreographer paused, so scrolling moves only as advance()
 * moves the clock, while tap-versus-drag and silence detection get real time through Thread.sleep.
 * The field level is the sample value the replaced microphone source hands out. The overlay
 * permission, the media store provider and RxJava's computation scheduler are swapped per test.
 */
package com.obrinia.aitici.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.view.SuspendView;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.dao.LocalVideoModelDB;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.activity.video.VideoCollectActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.LocalRecordModel;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;


/** The floating prompter: opening, scrolling, its settings, switching, moving and voice-follow. */
@RunWith(RobolectricTestRunner.class)
public class PrompterTest extends PrompterTestSupport {

    /** Forty short lines: the text is taller than the window whatever the font measures. */
    static final String LONG_TEXT = String.join("\n", java.util.Collections.nCopies(40, "提词器的测试文本"));

    /**
     * Without the overlay permission, the row's action leads to the permission settings and opens
     * no window; with it, the prompter opens showing the script as plain text, and cancel closes
     * it.
     */
    @Test
    public void opensFromHomeAfterTheOverlayPermissionAndQuits() {
        signIn(ACCOUNT);
        // Lines are joined with <br> because the script is stored as HTML, and the prompter must
        // show them as the newline-joined LONG_TEXT.
        addScript("开场白", LONG_TEXT.replace("\n", "<br>"), 0);
        MainActivity main = startHome();
        // Set after Home has started, so only the tap on the row meets the missing permission.
        ShadowSettings.setCanDrawOverlays(false);
        homeRow(main, 0).findViewById(R.id.evAction).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // No overlay was added while the permission was missing.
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
        // Assumes no other overlay is open, so the new prompter is the first window.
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
        // The furthest scroll: the bottom of the content less the height of the scrolling view.
        int end = prompter.findViewById(R.id.tvContent).getBottom() - text.getHeight();
        ShadowChoreographer.setPaused(true); // animation frames follow the clock

        play.performClick();
        // Five seconds of clock after play: scrolling has begun and the play button is hidden.
        advance(5000);
        int at = text.getScrollY();
        assertTrue(at > 0);
        assertEquals(View.INVISIBLE, play.getVisibility());

        // a tap pauses and shows the play button
        touch(text, MotionEvent.ACTION_DOWN, 100, 200);
        // A down and an up at one point with no time between them count as a tap.
        touch(text, MotionEvent.ACTION_UP, 100, 200);
        advance(2000);
        // Two more seconds move nothing while paused.
        assertEquals(at, text.getScrollY());
        assertEquals(View.VISIBLE, play.getVisibility());

        // a drag (longer than a tap) moves the text and scrolling goes on from there
        play.performClick();
        touch(text, MotionEvent.ACTION_DOWN, 100, 300);
        // 300 ms of real time between down and move make the gesture a drag rather than a tap.
        Thread.sleep(300);
        touch(text, MotionEvent.ACTION_MOVE, 100, 250);
        // The finger moves up 150 px in all, which scrolls the text further down.
        touch(text, MotionEvent.ACTION_MOVE, 100, 150);
        // The clock advances while the finger is still down.
        advance(1000);
        touch(text, MotionEvent.ACTION_UP, 100, 150);
        // After release, the text is more than 100 px past where the tap left it.
        assertTrue(text.getScrollY() > at + 100);
        // speed 50: 24 ms a pixel, up to the end of the text
        advance(2000);
        int from = text.getScrollY();
        advance(12_000);
        // At 24 ms a pixel, 12 000 ms give 500 px, with 2 px of slack.
        assertEquals(12_000 / 24, text.getScrollY() - from, 2);
        advance(60_000);
        // Sixty more seconds would reach far past the text, yet the scroll stops exactly at end.
        assertEquals(end, text.getScrollY());
    }

    /**
     * The panel's size, background, mirror, voice and speed controls act on the prompter, and
     * portrait and landscape each keep their values across a close and reopen.
     */
    @Test
    public void theSettingsPanelChangesThePrompterAndKeepsEachOrientationsValues() {
        signIn(ACCOUNT);
        addScript("开场白", LONG_TEXT.replace("\n", "<br>"), 0);
        MainActivity main = startHome();
        SuspendView prompter = openPrompter(main);
        TextView content = prompter.findViewById(R.id.tvContent);
        prompter.findViewById(R.id.evSetting).performClick();
        View panel = windows().get(1);
        // tvSetting opens the panel's settings page, where the seek bars and switches below live.
        panel.findViewById(R.id.tvSetting).performClick();

        ((SeekBar) panel.findViewById(R.id.seekBarTextSize)).setProgress(100);
        ((SeekBar) panel.findViewById(R.id.seekBarBackground)).setProgress(30);
        tap(panel.findViewById(R.id.sbMirror));
        tap(panel.findViewById(R.id.sbAi));
        // Idling runs what the switch taps posted before the checks.
        idle();
        ((SeekBar) panel.findViewById(R.id.seekBarSpeed)).setProgress(100);
        // Text size progress 100 gives 50; further down, progress 50 gives 30.
        assertEquals(50f, content.getTextSize(), 0.01);
        // Background progress 30 gives alpha 30 × 255 / 100 = 76 in integer division.
        assertEquals(30 * 255 / 100, ((ViewGroup) prompter.getChildAt(0)).getBackground().getAlpha());
        // With voice-follow on, the microphone icon shows.
        assertEquals(View.VISIBLE, prompter.findViewById(R.id.ivAiSpeech).getVisibility());
        // the reading time in minutes at 8 ms a pixel, and the length
        int distance = content.getBottom() - prompter.findViewById(R.id.scrollView).getHeight();
        // Only digits and dots are kept from the time text, dropping its words and unit.
        String time = ((TextView) panel.findViewById(R.id.tvTimeDescribe)).getText().toString().replaceAll("[^0-9.]", "");
        // distance × 8 / 1000 is whole seconds in integer division, then divided by 60 and floored
        // at 0.1; e.g. 3000 px give 24 s, that is 0.4 min; the 0.06 slack covers the label's
        // rounding.
        assertEquals(Math.max(0.1, distance * 8 / 1000 / 60.0), Double.parseDouble(time), 0.06);
        // The count is LONG_TEXT's length, line breaks included: 40 × 8 + 39 = 359.
        assertEquals(main.getString(R.string.word_num_a, String.valueOf(LONG_TEXT.length())),
                ((TextView) panel.findViewById(R.id.tvWordNum)).getText().toString());

        // landscape has values of its own
        tap(panel.findViewById(R.id.sbLandscape));
        idle();
        assertEquals(90f, prompter.findViewById(R.id.layContent).getRotation(), 0);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, prompter.getLayoutParams().width);
        assertEquals("20", ((TextView) panel.findViewById(R.id.tvTextSize)).getText().toString());
        ((SeekBar) panel.findViewById(R.id.seekBarTextSize)).setProgress(50);
        // Progress 50 gives 30 in landscape, kept apart from portrait's 50.
        assertEquals(30f, content.getTextSize(), 0.01);

        // quit, open again: landscape comes back, then portrait with its values
        prompter.findViewById(R.id.evCancel2).performClick();
        assertTrue(windows().isEmpty());
        // Reopening restores landscape with its text size of 30.
        prompter = openPrompter(main);
        content = prompter.findViewById(R.id.tvContent);
        assertEquals(90f, prompter.findViewById(R.id.layContent).getRotation(), 0);
        assertEquals(30f, content.getTextSize(), 0.01);
        // evSetting2 opens the panel from the landscape layout, as evCancel2 closed it there.
        prompter.findViewById(R.id.evSetting2).performClick();
        panel = windows().get(1);
        tap(panel.findViewById(R.id.sbLandscape));
        idle();
        // Back in portrait: no rotation, a 300 px wide window, and the size, speed, mirror and
        // voice values set before.
        assertEquals(0f, prompter.findViewById(R.id.layContent).getRotation(), 0);
        assertEquals(300, prompter.getLayoutParams().width);
        assertEquals(50f, content.getTextSize(), 0.01);
        assertEquals("100", ((TextView) panel.findViewById(R.id.tvSpeed)).getText().toString());
        assertTrue(((Checkable) panel.findViewById(R.id.sbMirror)).isChecked());
        assertTrue(((Checkable) panel.findViewById(R.id.sbAi)).isChecked());
    }

    /**
     * The script picker swaps the shown script, the refresh control reloads it from the server,
     * and an edit started from the overlay closes it and brings it back with the saved text.
     */
    @Test
    public void switchesScriptsInTheOverlayRefreshesThemAndComesBackFromAnEdit() {
        signIn(ACCOUNT);
        ItemBean second = addScript("第二篇", "第二篇的内容", 0);
        // Added last, this script is the one the first Home row opens, as asserted below.
        addScript("开场白", "开场白的内容", 0);
        MainActivity main = startHome();
        SuspendView prompter = openPrompter(main);
        TextView content = prompter.findViewById(R.id.tvContent);
        assertEquals("开场白的内容", content.getText().toString());

        prompter.findViewById(R.id.evSetting).performClick();
        View panel = windows().get(1);
        panel.findViewById(R.id.tvSwitchItem).performClick();
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        // The picker loads its rows asynchronously, so the test waits until both are bound.
        waitFor(() -> list.getChildCount() == 2);
        // A row reads as its place in the list, a dot, then the content.
        View row = findByText(list, "2.第二篇的内容");
        row.performClick();
        idle();
        assertEquals("第二篇的内容", content.getText().toString());
        // The row is looked up again after the switch, and its action button must now say current.
        row = (View) findByText(list, "2.第二篇的内容").getParent();
        assertEquals(main.getString(R.string.current), ((TextView) row.findViewById(R.id.btnAction)).getText());

        // The content changes on the server only; the prompter still shows the old text until it
        // reloads.
        HttpManager.serviceApi().updateItem(new MapParamsBuilder().put("taibenId", second.getId())
                .put("richText", "<p>服务器上的新内容</p>").get(), LoginSp.getToken()).blockingFirst();
        // evRotate reloads the script from the server and shows the success_refresh toast.
        prompter.findViewById(R.id.evRotate).performClick();
        waitFor(() -> content.getText().toString().equals("服务器上的新内容"));
        assertEquals(main.getString(R.string.success_refresh), toast());

        prompter.findViewById(R.id.evEdit).performClick();
        // Editing closes every overlay window and starts the editor from the main activity.
        assertTrue(windows().isEmpty());
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<EditItemActivity> editor = Robolectric.buildActivity(EditItemActivity.class, next).setup();
        RichEditor text = editor.get().findViewById(R.id.editor);
        // The editor loads the script's HTML asynchronously.
        waitFor(() -> "<p>服务器上的新内容</p>".equals(text.getHtml()));
        text.setHtml("<p>改过的内容</p>");
        editor.get().findViewById(R.id.btnSave).performClick();
        waitFor(() -> editor.get().isFinishing());
        // Once the editor that saved is destroyed, a prompter window is back showing the edited
        // HTML as plain text.
        editor.pause().stop().destroy();
        prompter = (SuspendView) windows().get(0);
        assertEquals("改过的内容", ((TextView) prompter.findViewById(R.id.tvContent)).getText().toString());
    }

    /**
     * Where the move and scale handles leave the window is kept across a new start, and the eye
     * control swaps the prompter for a bubble and back.
     */
    @Test
    public void movesAndResizesToWhereItComesBackAndHidesToTheBubble() {
        signIn(ACCOUNT);
        addScript("开场白", LONG_TEXT.replace("\n", "<br>"), 0);
        MainActivity main = startHome();
        SuspendView prompter = openPrompter(main);
        View move = prompter.findViewById(R.id.evMove);
        touch(move, MotionEvent.ACTION_DOWN, 100, 100);
        // Moving by (30, 60) shifts the window by the same amounts.
        touch(move, MotionEvent.ACTION_MOVE, 130, 160);
        touch(move, MotionEvent.ACTION_UP, 130, 160);
        View scale = prompter.findViewById(R.id.evScale);
        touch(scale, MotionEvent.ACTION_DOWN, 200, 300);
        // Scaling by (-20, -50) shrinks width and height by those amounts from 300 × 450.
        touch(scale, MotionEvent.ACTION_MOVE, 180, 250);
        touch(scale, MotionEvent.ACTION_UP, 180, 250);
        prompter.findViewById(R.id.evCancel).performClick();

        // a new start of the app: the window comes back where and as large as it was left
        forgetOverlays();
        prompter = openPrompter(main);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) prompter.getLayoutParams();
        assertEquals(30, params.x);
        assertEquals(60, params.y);
        assertEquals(300 - 20, params.width);
        assertEquals(450 - 50, params.height);

        prompter.findViewById(R.id.evEye).performClick();
        View bubble = windows().get(0);
        assertEquals(1, windows().size());
        // While the bubble alone shows, the prompter is detached from its parent.
        assertNull(prompter.getParent());
        tap(bubble);
        // Tapping the bubble removes it and brings back the same prompter object.
        assertEquals(Collections.singletonList(prompter), windows());

        // started again while the bubble shows: the bubble goes, and hiding works again
        prompter.findViewById(R.id.evEye).performClick();
        // Starting the prompter while it is hidden removes the bubble and shows the existing
        // prompter again.
        start(homeRow(main, 0), R.id.evSuspend);
        assertEquals(Collections.singletonList(prompter), windows());
        prompter.findViewById(R.id.evEye).performClick();
        // The same bubble object comes back on the next hide.
        assertEquals(Collections.singletonList(bubble), windows());
    }

    /**
     * The sample value each microphone read returns; the test thread changes it to switch between
     * speech and silence.
     */
    short level;

    @Test
    public void voiceFollowScrollsWhileTheMicrophoneHearsSpeechAndPausesInSilence() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                // Fills 160 samples from offset with level and reports 160 read, whatever size was
                // asked for.
                Arrays.fill(audioData, offset, offset + 160, level);
                return 160;
            }
        });
        signIn(ACCOUNT);
        addScript("开场白", LONG_TEXT.replace("\n", "<br>"), 0);
        SuspendView prompter = openPrompter(startHome());
        prompter.findViewById(R.id.evSetting).performClick();
        View panel = windows().get(1);
        panel.findViewById(R.id.tvSetting).performClick();
        // Turns voice-follow on before play.
        tap(panel.findViewById(R.id.sbAi));
        View text = prompter.findViewById(R.id.scrollView);
        ShadowChoreographer.setPaused(true);

        // A loud level counts as speech, so play scrolls.
        level = 5000;
        prompter.findViewById(R.id.ivPlay).performClick();
        advance(5000);
        assertTrue(text.getScrollY() > 0);
        assertPausesInSilence(text);
        level = 5000;
        // After the silence, 300 ms with sound again let scrolling resume before the position is
        // taken.
        advance(300);
        int at = text.getScrollY();
        advance(2000);
        assertTrue(text.getScrollY() > at);

        // a new speed while it scrolls keeps the microphone on
        ((SeekBar) panel.findViewById(R.id.seekBarSpeed)).setProgress(80);
        // After the speed change, two seconds with sound, then silence must still stop the text,
        // which shows the microphone kept listening.
        advance(2000);
        assertPausesInSilence(text);
    }

    /** Over three seconds without speech: the text stops. */
    void assertPausesInSilence(View text) throws InterruptedException {
        // Silence is judged on real time, so 3.1 s of sleep passes the three-second limit; 300 ms
        // of clock then let the pause take effect, and the next 2 s must not move the text.
        level = 0;
        Thread.sleep(3100);
        advance(300);
        int at = text.getScrollY();
        advance(2000);
        assertEquals(at, text.getScrollY());
    }

    /**
     * Videos in the media store dated within an open prompter session are stored as records of its
     * script; an older one is not.
     */
    @Test
    public void videosFilmedWhileAScriptShowsAreFiledAsItsRecords() throws Exception {
        // Registers the Videos provider under MediaStore's authority, so the app's queries reach
        // it.
        Videos videos = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        signIn(ACCOUNT);
        ItemBean script = addScript("开场白", "开场白的内容", 0);
        SuspendView prompter = openPrompter(startHome());
        // One second ahead, in epoch seconds, lies inside the session; the second clip, 100 s
        // earlier, lies before it.
        long during = System.currentTimeMillis() / 1000 + 1;
        File clip = videos.add("clip.mp4", during, 4000);
        videos.add("older.mp4", during - 100, 1000);
        // Waiting past that second before closing puts the clip's time before the session's end.
        waitPast(during);
        prompter.findViewById(R.id.evCancel).performClick();

        // Records are filed asynchronously after the close.
        waitFor(() -> !LocalRecordModelDB.queryList(LoginSp.getUserId(), script.getId()).isEmpty());
        List<LocalRecordModel> records = LocalRecordModelDB.queryList(LoginSp.getUserId(), script.getId());
        // Only the clip filmed during the session is filed, with its path, the script's name, a
        // duration of 4000 and a length of 1024.
        assertEquals(1, records.size());
        assertEquals(clip.getPath(), records.get(0).getLocalPath());
        assertEquals("开场白", records.get(0).getTaibenName());
        assertEquals(4000, records.get(0).getDuration());
        assertEquals(1024, records.get(0).getLength());
    }

    /**
     * Turning on collection from Mine opens a monitor window. It counts new shared videos when its
     * timer fires, opens the collection on a tap, and turns itself and the switch off on a long
     * press.
     */
    @Test
    public void theCollectionMonitorCountsNewVideosOpensTheCollectionOnATapAndLeavesOnALongPress() throws Exception {
        Videos videos = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        TestScheduler ticks = new TestScheduler();
        // Every computation scheduler becomes the TestScheduler, so the monitor's timed work runs
        // only when the test moves it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        try {
            MainActivity main = startHome();
            ((View) findByText(main.findViewById(R.id.navigationBar), main.getString(R.string.mine)).getParent()).performClick();
            // Idling shows the Mine page after the navigation tap.
            idle();
            Checkable collect = main.findViewById(R.id.sbCollect);
            tap((View) collect);
            // With collection on, the monitor is the only window.
            View monitor = windows().get(0);
            TextView count = monitor.findViewById(R.id.tvName);
            // Runs what is due at time zero, before any video exists.
            ticks.triggerActions();
            long during = System.currentTimeMillis() / 1000 + 1;
            videos.add("share_001.mp4", during, 3000);
            waitPast(during);
            // Five seconds of scheduler time make the monitor look for new videos.
            ticks.advanceTimeBy(5, TimeUnit.SECONDS);
            waitFor(() -> "1".contentEquals(count.getText()));
            assertEquals(1, LocalVideoModelDB.queryList().size());
            assertEquals(1, LocalVideoModelDB.queryList().get(0).getTemp5()); // shared from another app

            tap(monitor);
            assertTrue(windows().isEmpty());
            // The tap closes the monitor and starts the collection activity.
            assertEquals(VideoCollectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            SuspendManager.monitorMode(); // as the collection screen does when it closes
            windows().get(0).performLongClick();
            // 300 ms of clock let the long press take effect.
            advance(300);
            assertTrue(windows().isEmpty());
            // The long press removes the window and unchecks the switch.
            assertFalse(collect.isChecked());
        } finally {
            // Restores RxJava's schedulers, so later tests get the real ones.
            RxJavaPlugins.reset();
        }
    }

    /**
     * Without the overlay permission, both the editor's save-and-suspend choice and the collection
     * switch lead to the permission settings and open no window.
     */
    @Test
    public void withoutTheOverlayPermissionTheEditorAndTheMonitorOpenItsSettingsInsteadOfAWindow() {
        MainActivity main = startHome();
        ShadowSettings.setCanDrawOverlays(false);
        // An editor started with no intent edits a new script.
        EditItemActivity editor = Robolectric.buildActivity(EditItemActivity.class).setup().get();
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml("<p>新台本</p>");
        editor.findViewById(R.id.btnSaveThenSuspend).performClick();
        // The editor finishes first, then Home shows its dialog.
        waitFor(editor::isFinishing);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.evSuspend).performClick();
        // The settings are started on the application, not the activity.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main.getApplication()).getNextStartedActivity().getAction());

        ((View) findByText(main.findViewById(R.id.navigationBar), main.getString(R.string.mine)).getParent()).performClick();
        idle();
        Checkable collect = main.findViewById(R.id.sbCollect);
        tap((View) collect);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main.getApplication()).getNextStartedActivity().getAction());
        // The switch stays off, and no overlay was added.
        assertFalse(collect.isChecked());
        assertTrue(windows().isEmpty());
    }
}
