/*
 * Text view that can draw its content flipped left to right while keeping its size and position.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MirroredTextView extends AppCompatTextView {

    boolean isMirror = false;

    public MirroredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        //具体像素值为自己控件宽度值，不能写屏幕或资源目录下的宽度值；
        if(isMirror){
            canvas.translate(this.getWidth(), 0);
            canvas.scale(-1.0f, 1.0f);
        }
        super.onDraw(canvas);
        canvas.restore();
    }


    public void setMirror(boolean mirror) {
        isMirror = mirror;
        // Forces a redraw because onDraw reads the flag.
        invalidate();
    }
}
