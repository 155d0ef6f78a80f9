/*
 * Drives the AudioRecordManager singleton through Robolectric's ShadowAudioRecord. The shadow is
 * fed from a source whose level the test changes between looper steps. The listener logs each
 * callback as a short string, so the test can check the start sequence, the level reports, the
 * countdown and the automatic stop at the maximum length. It then checks the saved WAV file's
 * header and length against the samples read. clearSource after the test removes the source from
 * the shared shadow.
 */
package com.obrinia.im.audio.record.aar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The voice-follow microphone: levels while recording, the countdown, the stop at the maximum length. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {

    /**
     * The listener's callbacks, in arrival order.
     */
    private final List<String> told = new ArrayList<>();
    /**
     * The value every fed sample takes. The test changes it between 100 ms looper steps.
     */
    private short level;
    /**
     * The running count of samples handed out, used to work out the expected WAV data size.
     */
    private int samplesRead;

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void reportsPeakLevelsAndSavesTheTakeAtItsMaximumLength() throws Exception {
        // the microphone hands out 160 samples a read, all at the current level
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                // Each read hands out 160 samples at the current level and adds them to the count.
                Arrays.fill(audioData, offset, offset + 160, level);
                samplesRead += 160;
                return 160;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        AudioRecordManager manager = AudioRecordManager.getInstance();
        // With an 11-second maximum, the take stops itself and reports a duration of 11.
        manager.setMaxVoiceDuration(11);
        manager.setAudioSavePath(app.getCacheDir().getAbsolutePath());
        File[] saved = new File[1];
        manager.setAudioRecordListener(new IAudioRecordListener() {
            public void initTipView() { told.add("init"); }
            public void setTimeoutTipView(int secondsLeft) { told.add("left " + secondsLeft); }
            public void setRecordingTipView() { told.add("recording"); }
            public void setAudioShortTipView() { told.add("short"); }
            public void setCancelTipView() { told.add("cancel"); }
            public void destroyTipView() { told.add("end"); }
            public void onStartRecord() { told.add("start"); }
            public void onFinish(Uri audioPath, int duration) {
                saved[0] = new File(audioPath.getPath());
                told.add("finish " + duration);
            }
            public void onAudioDBChanged(int db) { told.add("db " + db); }
        });

        manager.startRecord(app);
        // A second start while recording adds no callbacks: the log below has one init, recording
        // and start.
        manager.startRecord(app);
        // A level of -5000 is reported as db 5000, so the report is the magnitude of the peak.
        level = -5000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        level = 300;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("init", "recording", "start", "db 5000", "db 300"), told);

        // Idling the remaining 11 s runs the countdown from left 10 to left 1 and reaches the
        // maximum, so the log ends with end and then finish 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(told.contains("left 10"));
        assertTrue(told.contains("left 1"));
        assertEquals(Arrays.asList("end", "finish 11"), told.subList(told.size() - 2, told.size()));
        // no more reports after the stop, and a second stop is a no-op
        int reports = told.size();
        manager.stopRecord();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(reports, told.size());

        try (RandomAccessFile wav = new RandomAccessFile(saved[0], "r")) {
            // A 44-byte WAV header followed by 2 bytes for each 16-bit sample read.
            assertEquals(44 + 2 * samplesRead, wav.length());
            byte[] riff = new byte[4];
            wav.readFully(riff);
            assertEquals("RIFF", new String(riff));
            // Offset 40 holds the data chunk size in little-endian order, so readInt's big-endian
            // value is byte-reversed.
            wav.seek(40);
            assertEquals(2 * samplesRead, Integer.reverseBytes(wav.readInt()));
        }
    }
}
