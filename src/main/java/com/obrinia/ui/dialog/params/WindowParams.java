package com.obrinia.ui.dialog.params;

import android.view.Gravity;
import android.view.WindowManager;

/**
 * Window placement of a BaseDialog. By default it is as wide as the screen, as high as its content,
 * centred and dimmed by half.
 */
public class WindowParams {

    private int gravity = Gravity.CENTER;
    private int width = WindowManager.LayoutParams.MATCH_PARENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private float dimAmount = 0.5f;

    public int getGravity() {
        return gravity;
    }

    public WindowParams setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public WindowParams setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public WindowParams setHeight(int height) {
        this.height = height;
        return this;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public WindowParams setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }
}
