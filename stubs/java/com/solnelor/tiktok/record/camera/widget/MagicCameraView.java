/*
 * Stand-in for the camera module's MagicCameraView (a device and a renderer: the GL camera
 * preview). A plain View: openCamera() plays the camera opening, pushFrame() plays the read-back
 * of one frame, which reaches the encoder listener while the engine records.
 */
package com.solnelor.tiktok.record.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solnelor.tiktok.record.camera.camera.CameraEngine;
import com.solnelor.tiktok.record.camera.encoder.video.ImageEncoderCore;

public class MagicCameraView extends View {

    public interface OnMagicCameraOpenListener {
        void onOpened();
    }

    private ImageEncoderCore.OnImageEncoderListener onImageEncoderListener;
    private OnMagicCameraOpenListener onMagicCameraOpenListener;
    private boolean recording;

    public MagicCameraView(Context context) {
        super(context);
    }

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageEncoderListener(ImageEncoderCore.OnImageEncoderListener listener) {
        onImageEncoderListener = listener;
    }

    public void setOnMagicCameraOpenListener(OnMagicCameraOpenListener listener) {
        onMagicCameraOpenListener = listener;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /** The camera has opened. */
    public void openCamera() {
        CameraEngine.openCamera();
        if (onMagicCameraOpenListener != null) {
            onMagicCameraOpenListener.onOpened();
        }
    }

    /** One frame read back from the preview. */
    public void pushFrame(ImageEncoderCore.ImageInfo frame) {
        if (recording && onImageEncoderListener != null) {
            onImageEncoderListener.onImageEncoder(frame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CameraEngine.releaseCamera();
    }
}
