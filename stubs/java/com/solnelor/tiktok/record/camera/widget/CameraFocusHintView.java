/*
 * Stand-in for the camera module's CameraFocusHintView (a renderer: the tap-to-focus ring over the
 * camera preview). A plain empty View.
 */
package com.solnelor.tiktok.record.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusHintView extends View {

    public CameraFocusHintView(Context context) {
        super(context);
    }

    public CameraFocusHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
