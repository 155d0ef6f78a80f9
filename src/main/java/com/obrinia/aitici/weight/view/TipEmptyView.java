/*
 * Empty-state panel whose message is set at runtime. The constructors add nothing, so the panel
 * stays blank until setText runs. Each setText call discards the previous content and inflates the
 * layout again, and tvText then points to the newest text view.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obrinia.aitici.R;

public class TipEmptyView extends LinearLayoutCompat {
    Context context;
    TextView tvText;
    public TipEmptyView(Context context) {
        super(context);
        this.context = context;
    }

    public TipEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TipEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    public void setText(String text){
        // Without this, each call would stack another full-size copy of the layout.
        removeAllViews();
        View actionView = View.inflate(context, R.layout.view_empty_text, null);
        tvText = actionView.findViewById(R.id.tvText);
        tvText.setText(text);
        MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(actionView,layoutParams);
    }
}
