/*
 * Sorts accelerometer readings into one of four screen orientations and reports each change to a
 * listener. register attaches it to the default accelerometer at normal rate and unRegister
 * detaches it. Readings that fit no orientation, such as a device lying flat, are dropped and the
 * last orientation is kept.
 */
package com.obrinia.aitici.core.part;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationListener implements SensorEventListener {
    SensorManager mSensorManager;

    public interface OnOrientationChangeListener {
        void orientationChanged(int orientation);
    }

    /**
     * Starts as portrait, so a first portrait reading raises no callback.
     */
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private OnOrientationChangeListener mListener;

    public OrientationListener(OnOrientationChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
            return;
        }
        int rotation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        float x = event.values[0];
        float y = event.values[1];
        // Example: x=0, y=9.8 gives portrait; x=9.8, y=0 gives landscape; x=-9.8, y=0 gives
        // reverse landscape; x=1, y=1 matches no branch and returns without a change.
        if (x < 4.5 && x >= -4.5 && y >= 4.5) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (x >= 4.5 && y < 4.5 && y >= -4.5) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (x <= -4.5 && y < 4.5 && y >= -4.5) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (x < 4.5 && x >= -4.5 && y <= -4.5) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
            return;
        }
        // Only changes are reported; the stored orientation updates even when no listener is set.
        if (mOrientation != rotation) {

            if (mListener != null) {
                mListener.orientationChanged(rotation);
            }
            mOrientation = rotation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void register(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegister() {
        // Does nothing if register was never called.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }
}
