/*
 * Constraint layout that can be rotated as a whole. While rotated, it reports a measured size
 * taken from caller-given dimensions instead of measuring its children.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SusConstraintLayout extends ConstraintLayout {
    int width;
    int height;
    int rotation = 0;


    public SusConstraintLayout(Context context) {
        super(context);
    }

    public SusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any nonzero rotation, not only 90 or 270, takes the swapped branch, and children are not
        // measured there.
        if(rotation == 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            // rotated: width and height are swapped
            setMeasuredDimension(height,width);
        }

    }


    /**
     * Overloads View.setRotation(float); the value passed on also rotates the drawing, while w and
     * h are kept for onMeasure.
     */
    public void setRotation(int rotation,int w,int h) {
        this.rotation = rotation;
        width = w;
        height = h;
        super.setRotation(rotation);
    }
}
