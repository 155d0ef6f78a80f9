/*
 * Stand-in for com.deadline.statebutton.StateButton (not served): a button whose rounded
 * background takes one colour when normal, one when pressed and one when disabled.
 */
package com.deadline.statebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class StateButton extends AppCompatButton {
    private final GradientDrawable mNormal = new GradientDrawable();
    private final GradientDrawable mPressed = new GradientDrawable();
    private final GradientDrawable mUnable = new GradientDrawable();

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        int normal = a.getColor(R.styleable.StateButton_normalBackgroundColor, 0);
        mNormal.setColor(normal);
        mPressed.setColor(a.getColor(R.styleable.StateButton_pressedBackgroundColor, normal));
        // without its own colour, the disabled state shows the normal colour at half its alpha
        mUnable.setColor(a.getColor(R.styleable.StateButton_unableBackgroundColor, (normal & 0xFFFFFF) | ((normal >>> 25) << 24)));
        setRadius(a.getDimension(R.styleable.StateButton_radius, 0));
        a.recycle();
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, mUnable);
        background.addState(new int[]{android.R.attr.state_pressed}, mPressed);
        background.addState(new int[]{}, mNormal);
        setBackground(background);
        setStateListAnimator(null);
    }

    public void setNormalBackgroundColor(int color) {
        mNormal.setColor(color);
        invalidate();
    }

    public void setPressedBackgroundColor(int color) {
        mPressed.setColor(color);
        invalidate();
    }

    /** A radius of half the height or more gives a pill. */
    private void setRadius(float radius) {
        mNormal.setCornerRadius(radius);
        mPressed.setCornerRadius(radius);
        mUnable.setCornerRadius(radius);
    }
}
