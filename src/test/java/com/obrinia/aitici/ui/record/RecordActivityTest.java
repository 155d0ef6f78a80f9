/*
 * Drives the recorder screen end to end under Robolectric. Each test signs in, adds scripts
 * through the real service API, opens Home, and reaches RecordActivity through the mode dialog's
 * camera entry. Segments are made by pushing blank RGBA frames into the camera view between two
 * taps on the record button. The tests then check the segment counter, the elapsed time, the
 * delete dialogs, the exported LocalRecordModel row and the resume dialog. Call openRecorder
 * before record or click, and call confirm only while a dialog with a confirm button is showing.
 */
package com.obrinia.aitici.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.PrompterTestSupport;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.BottomTextTipDialog;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.LocalRecordModel;
import com.orhanobut.hawk.Hawk;
import com.solnelor.tiktok.record.camera.MagicEngine;
import com.solnelor.tiktok.record.camera.encoder.video.ImageEncoderCore;
import com.solnelor.tiktok.record.camera.widget.MagicCameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

/** The in-app camera: segments, camera and beauty, deleting, export to a record, resuming. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest extends PrompterTestSupport {

    /**
     * Frame size in pixels. At 4 bytes a pixel, each pushed frame holds 8*4*4 = 128 bytes, and the
     * export size check multiplies this by the frame count.
     */
    static final int WIDTH = 8, HEIGHT = 4;

    /** The script's recorder, opened from Home through the mode dialog's camera. */
    ActivityController<RecordActivity> openRecorder(MainActivity main, int row) {
        start(homeRow(main, row), R.id.evCamera);
        // Home's startActivity is only recorded by Robolectric, so the intent is read back and
        // checked to target the recorder.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        // The recorder is built from that intent, and setup() runs it through create, start and
        // resume.
        ActivityController<RecordActivity> recorder = Robolectric.buildActivity(RecordActivity.class, next).setup();
        ((MagicCameraView) recorder.get().findViewById(R.id.magicCameraView)).openCamera();
        // The camera view is opened explicitly, then one second is advanced so the camera's
        // startup work has run before any tap.
        advance(1000);
        return recorder;
    }

    /** One segment of the given number of frames (30 a second). */
    static void record(RecordActivity recorder, int frames) {
        MagicCameraView camera = recorder.findViewById(R.id.magicCameraView);
        // The first tap starts a segment, and the frames are pushed only after it so they all
        // belong to this segment.
        recorder.findViewById(R.id.btnRecord).performClick();
        for (int i = 0; i < frames; i++) {
            ImageEncoderCore.ImageInfo frame = new ImageEncoderCore.ImageInfo();
            // The zero-filled buffer matters only by its length, which the export test checks
            // against the file size.
            frame.data = ByteBuffer.allocate(WIDTH * HEIGHT * 4);
            frame.width = WIDTH;
            frame.height = HEIGHT;
            camera.pushFrame(frame);
        }
        // Time advances before the second tap so the pushed frames are handled before the segment
        // closes, and again after it so the stop has settled before the caller asserts.
        advance(300);
        recorder.findViewById(R.id.btnRecord).performClick();
        advance(300);
    }

    /** A tap on the recorder's button; the screen takes one tap in 400 ms. */
    static void click(RecordActivity recorder, int id) throws InterruptedException {
        // This sleeps on the real clock, past the 400 ms window, so consecutive taps are not
        // dropped as repeats.
        Thread.sleep(410);
        recorder.findViewById(id).performClick();
    }

    static void confirm() {
        // This taps confirm on the most recently shown dialog, so it must directly follow the
        // click that opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void recordsSegmentsOfTheScriptAndExportsThemAsItsRecord() throws Exception {
        signIn(ACCOUNT);
        // A folder of taibenType 2 is created first so the script below gets its id. The export is
        // later checked to carry this folder's id and title.
        ItemBean folder = HttpManager.serviceApi().addItem(new MapParamsBuilder().put("title", "访谈").put("taibenType", 2).get(),
                LoginSp.getToken()).blockingFirst().getResult();
        ItemBean script = addScript("开场白", "开场白的内容", folder.getId());
        MainActivity main = startHome();
        RecordActivity recorder = openRecorder(main, 0).get();

        // beauty on the front camera: off on the back one, the level kept for the way back
        click(recorder, R.id.evBeauty);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar)).setProgress(60);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(MagicEngine.isBeautyOpen());
        // Switching to the back camera turns beauty off.
        click(recorder, R.id.evReverse);
        assertFalse(MagicEngine.isBeautyOpen());
        // On the back camera the beauty button shows a tip toast instead of opening its dialog.
        click(recorder, R.id.evBeauty);
        assertEquals(recorder.getString(R.string.beauty_tip), toast());
        // Back on the front camera, the level of 60 set earlier switches beauty on again.
        click(recorder, R.id.evReverse);
        assertTrue(MagicEngine.isBeautyOpen());

        // At 30 frames a second, 45 and 30 frames are 1.5 s and 1 s, 2.5 s in all, which the timer
        // shows as 00:02.
        record(recorder, 45);
        record(recorder, 30);
        TextView pieces = recorder.findViewById(R.id.tvRecordPiece);
        assertEquals(recorder.getString(R.string.tip_20, 2), pieces.getText().toString());
        assertEquals("00:02", ((TextView) recorder.findViewById(R.id.tvTime)).getText().toString());
        // Deleting the last segment drops the 30-frame one and leaves the 45-frame segment that
        // the export checks.
        click(recorder, R.id.evDeleteLast);
        confirm();
        assertEquals(recorder.getString(R.string.tip_20, 1), pieces.getText().toString());

        click(recorder, R.id.btnExport);
        confirm();
        // Confirming the export finishes the activity, and the record is then looked up by user
        // and script.
        waitFor(recorder::isFinishing);
        List<LocalRecordModel> records = LocalRecordModelDB.queryList(LoginSp.getUserId(), script.getId());
        assertEquals(1, records.size());
        assertEquals("访谈", records.get(0).getFolderName());
        assertEquals(folder.getId(), records.get(0).getFolderId());
        // 45 frames of 128 bytes each give 5760 bytes, so the exported file holds exactly the
        // remaining segment's raw frames.
        assertEquals(45 * WIDTH * HEIGHT * 4, new File(records.get(0).getLocalPath()).length());
        // The exported script's id is also kept in Hawk under Last_Video_Tb_ID.
        assertEquals(script.getId(), (int) Hawk.get("Last_Video_Tb_ID"));
    }

    @Test
    public void segmentsLeftUnexportedAreOfferedAgainForTheirScriptOnly() throws Exception {
        signIn(ACCOUNT);
        // Two scripts at folder id 0, so Home's rows 0 and 1 open different scripts.
        addScript("第二篇", "第二篇的内容", 0);
        addScript("开场白", "开场白的内容", 0);
        MainActivity main = startHome();
        ActivityController<RecordActivity> recorder = openRecorder(main, 0);
        record(recorder.get(), 30);
        // Leaving the recorder without exporting keeps the 30-frame segment on hand.
        recorder.pause().stop().destroy();

        // The other script's recorder does not offer the leftover segment.
        openRecorder(main, 1).pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomTextTipDialog);

        // Reopening the first script shows the resume dialog, and confirming it restores the one
        // segment.
        RecordActivity again = openRecorder(main, 0).get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomTextTipDialog);
        confirm();
        TextView pieces = again.findViewById(R.id.tvRecordPiece);
        assertEquals(again.getString(R.string.tip_20, 1), pieces.getText().toString());
        // Deleting every segment hides the counter and brings the beauty button back.
        click(again, R.id.evDeleteAll);
        confirm();
        assertEquals(View.INVISIBLE, pieces.getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.evBeauty).getVisibility());
    }
}
