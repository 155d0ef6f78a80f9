/*
 * Stand-in for the camera module's ImageEncoderCore (a renderer: reads the filtered preview back
 * from GL). Only the frame it hands on and the listener that receives it.
 */
package com.solnelor.tiktok.record.camera.encoder.video;

import java.nio.ByteBuffer;

public class ImageEncoderCore {

    /**
     * One RGBA frame: 4 bytes a pixel, each row followed by rowPadding bytes.
     */
    public static class ImageInfo {
        public ByteBuffer data;
        public int width;
        public int height;
        public int rowPadding;
    }

    public interface OnImageEncoderListener {
        void onImageEncoder(ImageInfo info);
    }
}
