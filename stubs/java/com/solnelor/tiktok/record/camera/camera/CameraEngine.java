/*
 * Stand-in for the camera module's CameraEngine (a device: the phone's camera). It only keeps the
 * camera state the recorder reads. MagicCameraView.openCamera() marks the camera open, as the
 * preview does once the real camera opens; detaching the view closes it.
 */
package com.solnelor.tiktok.record.camera.camera;

import android.hardware.Camera;

public class CameraEngine {

    /** Whether mRealFrameRate has been measured; until then opening the camera starts the engine. */
    public static boolean isFrameRateSure = false;

    /** The camera's frame rate in frames per second. */
    public static int mRealFrameRate = 30;

    private static boolean openCameraSucceed = false;

    private static int cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public static boolean isOpenCameraSucceed() {
        return openCameraSucceed;
    }

    public static int getCameraID() {
        return cameraID;
    }

    public static void openCamera() {
        openCameraSucceed = true;
    }

    public static void releaseCamera() {
        openCameraSucceed = false;
    }

    /** Flips between the front and the back camera. */
    public static void switchCamera() {
        cameraID = cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
