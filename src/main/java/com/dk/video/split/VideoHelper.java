/*
 * Extracts a video's first audio track into a 16 kHz mono 16-bit PCM WAV file. initNew selects the
 * track and starts a MediaCodec decoder, then writes a 44-byte placeholder. decode then pumps
 * compressed samples in and PCM out through a Resampler, which averages the channels and
 * interpolates to 16 kHz. Once decoding ends, the placeholder is overwritten with a header sized
 * from the byte count. The extractor and codec are released on every return, and a failed file is
 * deleted.
 */
package com.dk.video.split;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Takes the sound out of a video: the first audio track is decoded, mixed down to mono, resampled
 * to 16 kHz and written as a 16-bit WAV file.
 */
public class VideoHelper {
    public static final int SUCCESS = 100;
    /** The video has no audio track. */
    public static final int NO_AUDIO = -1;
    /** Reading, decoding or writing failed. */
    public static final int FAILED = -2;

    /**
     * Output rate of the WAV file; both the resampler step and the header's byte rate are derived
     * from it.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * Each dequeue call waits at most 10 ms, so the decode loop keeps alternating between feeding
     * input and draining output.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Writes the sound of videoPath to parentPath/wavFileName; returns SUCCESS, NO_AUDIO or
     * FAILED. Runs for as long as decoding takes, so it belongs off the main thread.
     */
    public static int initNew(String parentPath, String videoPath, String wavFileName) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        File wavFile = new File(parentPath, wavFileName);
        try {
            extractor.setDataSource(videoPath);
            MediaFormat format = null;
            // The format == null test stops the search at the first audio track, and selecting
            // that track makes the extractor return only its samples.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                }
            }
            if (format == null) {
                return NO_AUDIO;
            }
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            new File(parentPath).mkdirs();
            long dataLength;
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(wavFile))) {
                // Reserves the header's 44 bytes, whose content can only be known after decoding
                // has counted the data.
                out.write(new byte[44]);
                dataLength = decode(extractor, codec, format, out);
            }
            // Runs after the try block has closed the stream, so every buffered sample is already
            // on disk; "rw" mode overwrites the first 44 bytes and keeps the rest of the file.
            writeHeader(wavFile, dataLength);
            return SUCCESS;
        } catch (IOException | RuntimeException e) {
            wavFile.delete();
            return FAILED;
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    /** Decodes the selected track into out as 16 kHz mono samples; returns the bytes written. */
    private static long decode(MediaExtractor extractor, MediaCodec codec, MediaFormat format,
                               OutputStream out) throws IOException {
        Resampler resampler = new Resampler(format.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                format.getInteger(MediaFormat.KEY_CHANNEL_COUNT), out);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        while (true) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    // A negative size means the track has no more samples; an empty buffer flagged
                    // END_OF_STREAM then tells the decoder to flush.
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            // The decoder reports its actual output rate and channel count here, and these replace
            // the track's values for all later buffers.
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outFormat = codec.getOutputFormat();
                resampler.setFormat(outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                        outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            } else if (outIndex >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                // Restricts the buffer to the valid bytes the decoder reported, which are then
                // read as 16-bit little-endian samples.
                buffer.position(info.offset).limit(info.offset + info.size);
                resampler.write(buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer());
                codec.releaseOutputBuffer(outIndex, false);
                // The end-of-stream buffer may still hold samples, so it is written before the
                // byte total is returned.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return resampler.bytesWritten;
                }
            }
        }
    }

    private static void writeHeader(File wavFile, long dataLength) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Builds a mono PCM header: a RIFF size of 36 plus the data, a 16-byte fmt chunk, format
        // 1, one channel, a byte rate of 32000 (16000 samples of 2 bytes), block align 2 and 16
        // bits, then the data size.
        header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt((int) dataLength);
        try (RandomAccessFile file = new RandomAccessFile(wavFile, "rw")) {
            file.write(header.array());
        }
    }

    /**
     * Mixes interleaved frames down to mono and resamples them to 16 kHz by linear
     * interpolation between neighbouring frames.
     */
    private static class Resampler {
        private final OutputStream out;
        private int channels;
        private double step;
        /** Index of the next input frame, and the input position of the next output sample. */
        private long frameIndex;
        private double nextPosition;
        private int previous;
        long bytesWritten;

        Resampler(int sampleRate, int channels, OutputStream out) {
            this.out = out;
            setFormat(sampleRate, channels);
        }

        void setFormat(int sampleRate, int channels) {
            // Keeps the count at one channel or more, so the division in write never divides by
            // zero.
            this.channels = Math.max(1, channels);
            // Step is the number of input frames per output sample: 44100 Hz gives 2.75625, and
            // 8000 Hz gives 0.5, which means two outputs per input frame.
            this.step = (double) sampleRate / SAMPLE_RATE;
        }

        void write(ShortBuffer samples) throws IOException {
            while (samples.remaining() >= channels) {
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    sum += samples.get();
                }
                int current = sum / channels;
                // Emits each output sample whose position falls at or before this frame. At a step
                // of 2.75625, frame 0 emits position 0 and frames 1 and 2 emit nothing. Frame 3
                // then emits position 2.75625 with a fraction of 0.75625 between frames 2 and 3.
                while (nextPosition <= frameIndex) {
                    // Frame 0 has no earlier frame, so a fraction of 1 takes its own value.
                    double fraction = frameIndex == 0 ? 1 : nextPosition - (frameIndex - 1);
                    int value = (int) Math.round(previous + (current - previous) * fraction);
                    out.write(value & 0xff);
                    out.write((value >> 8) & 0xff);
                    bytesWritten += 2;
                    nextPosition += step;
                }
                // Kept across calls to write, so interpolation spans the boundary between decoder
                // buffers.
                previous = current;
                frameIndex++;
            }
        }
    }
}
