/*
 * Stand-in for the com.heyhou.social.video SDK's HeyhouRecorder (a native video encoder). It
 * writes each frame it is given, as raw RGBA rows without their padding, into the segment file.
 * Time unit: recordVideoNHW and stopRecord return the segment's length in MICROSECONDS, counted
 * from the frames written at the frame rate given to startRecord (30 fps: 30 frames = 1,000,000).
 */
package com.heyhou.social.video;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class HeyhouRecorder {

    private static final HeyhouRecorder instance = new HeyhouRecorder();

    private FileOutputStream out;
    private int frameRate;
    private long frames;

    public static HeyhouRecorder getInstance() {
        return instance;
    }

    /**
     * Opens a new segment file. The bit rate, the size and the speed (times) are kept by the
     * encoder; this stand-in writes frames as they come.
     */
    public synchronized void startRecord(String path, int frameRate, int bitRate, int width, int height, float times) {
        try {
            out = new FileOutputStream(path);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.frameRate = frameRate;
        frames = 0;
    }

    /**
     * Appends one RGBA frame whose rows are followed by rowPadding pixels; format and rotation are
     * the encoder's. Returns the segment's length so far in microseconds, 0 when no segment is open.
     */
    public synchronized float recordVideoNHW(ByteBuffer data, int width, int height, int rowPadding, int format, int rotation) {
        if (out == null) {
            return 0;
        }
        byte[] row = new byte[width * 4];
        ByteBuffer frame = data.duplicate();
        try {
            for (int y = 0; y < height; y++) {
                frame.position(y * (width + rowPadding) * 4);
                frame.get(row);
                out.write(row);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        frames++;
        return length();
    }

    /** Closes the segment file and returns its length in microseconds, 0 when none is open. */
    public synchronized float stopRecord() {
        if (out == null) {
            return 0;
        }
        try {
            out.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        out = null;
        return length();
    }

    private float length() {
        return frames * 1000_000f / frameRate;
    }
}
