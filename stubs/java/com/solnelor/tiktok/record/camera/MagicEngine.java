/*
 * Stand-in for the camera module's MagicEngine (a renderer: drives the GL preview, filters and the
 * read-back of frames). Between startRecord and stopRecord the frames the view is given go on to
 * its OnImageEncoderListener; beauty is a plain flag.
 */
package com.solnelor.tiktok.record.camera;

import com.solnelor.tiktok.record.camera.camera.CameraEngine;
import com.solnelor.tiktok.record.camera.helper.MagicFilterFactory;
import com.solnelor.tiktok.record.camera.widget.MagicCameraView;

public class MagicEngine {

    private static boolean beautyOpen = true;

    private final MagicCameraView cameraView;

    private MagicFilterFactory.FilterGroup filter;

    private MagicEngine(MagicCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public static boolean isBeautyOpen() {
        return beautyOpen;
    }

    public static void setBeautyOpenStatus(boolean open) {
        beautyOpen = open;
    }

    public void setFilter(MagicFilterFactory.FilterGroup filter) {
        this.filter = filter;
    }

    public void startRecord() {
        cameraView.setRecording(true);
    }

    public void stopRecord() {
        cameraView.setRecording(false);
    }

    public void switchCamera() {
        CameraEngine.switchCamera();
    }

    public static class Builder {
        public MagicEngine build(MagicCameraView cameraView) {
            return new MagicEngine(cameraView);
        }
    }
}
