package com.obrinia.im.audio.record.aar;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.obrinia.base.utils.LL;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records one take at a time from the microphone into a WAV file in the save folder. While
 * recording it reports the peak level about every 100 ms, counts down the last ten seconds and
 * stops on its own at the maximum length. All work runs on the main thread; the microphone is read
 * without blocking.
 */
public class AudioRecordManager {

    private static final int SAMPLE_RATE = 16000;
    private static final int REPORT_INTERVAL_MILLS = 100;
    private static final int TIMEOUT_TIP_SECONDS = 10;

    private static AudioRecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxVoiceDuration = 60;
    private String audioSavePath;
    private IAudioRecordListener listener;

    private AudioRecord audioRecord;
    private short[] samples;
    private File audioFile;
    private RandomAccessFile wav;
    private long startMills;
    private boolean writeFailed;

    private final Runnable readTask = this::readLevel;

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /** The longest take in seconds. */
    public void setMaxVoiceDuration(int seconds) {
        maxVoiceDuration = seconds;
    }

    /** The folder the takes are saved in. */
    public void setAudioSavePath(String dir) {
        audioSavePath = dir;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a take; does nothing while one runs, or without a listener and save folder.
     */
    public void startRecord(Context context) {
        if (audioRecord != null || listener == null || audioSavePath == null) {
            return;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            // no microphone or no permission
            record.release();
            return;
        }
        audioFile = new File(audioSavePath, "voice_" + System.currentTimeMillis() + ".wav");
        try {
            wav = new RandomAccessFile(audioFile, "rw");
            wav.setLength(0);
            wav.write(new byte[44]);
        } catch (IOException e) {
            LL.V("audio file: " + e);
            if (wav != null) {
                try {
                    wav.close();
                } catch (IOException ignored) {
                }
            }
            audioFile.delete();
            record.release();
            return;
        }
        writeFailed = false;
        audioRecord = record;
        samples = new short[bufferSize / 2];
        record.startRecording();
        startMills = SystemClock.elapsedRealtime();
        listener.initTipView();
        listener.setRecordingTipView();
        listener.onStartRecord();
        handler.postDelayed(readTask, REPORT_INTERVAL_MILLS);
    }

    private void readLevel() {
        int count = audioRecord.read(samples, 0, samples.length, AudioRecord.READ_NON_BLOCKING);
        int peak = 0;
        ByteBuffer bytes = ByteBuffer.allocate(Math.max(count, 0) * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            peak = Math.max(peak, Math.abs(samples[i]));
            bytes.putShort(samples[i]);
        }
        try {
            wav.write(bytes.array());
        } catch (IOException e) {
            LL.V("audio file: " + e);
            writeFailed = true;
            stopRecord();
            return;
        }
        listener.onAudioDBChanged(Math.min(peak, Short.MAX_VALUE));

        int secondsLeft = maxVoiceDuration - (int) ((SystemClock.elapsedRealtime() - startMills) / 1000);
        if (secondsLeft <= 0) {
            stopRecord();
            return;
        }
        if (secondsLeft <= TIMEOUT_TIP_SECONDS) {
            listener.setTimeoutTipView(secondsLeft);
        }
        handler.postDelayed(readTask, REPORT_INTERVAL_MILLS);
    }

    /**
     * Ends the take: one of a second or more is handed on as a WAV file, a shorter one is
     * deleted. Does nothing when no take runs.
     */
    public void stopRecord() {
        if (audioRecord == null) {
            return;
        }
        handler.removeCallbacks(readTask);
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        int duration = (int) ((SystemClock.elapsedRealtime() - startMills) / 1000);
        boolean saved = closeWav() && !writeFailed;
        listener.destroyTipView();
        if (duration < 1) {
            audioFile.delete();
            listener.setAudioShortTipView();
        } else if (saved) {
            listener.onFinish(Uri.fromFile(audioFile), duration);
        }
    }

    /** Ends any take and frees the microphone; the settings stay. */
    public void destroyRecord() {
        stopRecord();
    }

    /** Fills in the WAV header (16-bit mono PCM) now that the data length is known. */
    private boolean closeWav() {
        try (RandomAccessFile file = wav) {
            int dataLength = (int) file.length() - 44;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes())
                    .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(dataLength);
            file.seek(0);
            file.write(header.array());
            return true;
        } catch (IOException e) {
            LL.V("audio file: " + e);
            return false;
        }
    }
}
