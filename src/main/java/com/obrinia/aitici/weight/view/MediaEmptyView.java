/*
 * Full-size placeholder that inflates an empty-state layout and forwards a tap on its action
 * button to an optional CallBack. It has only a Context constructor, so it is created in code, and
 * its layout fills the parent.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrinia.aitici.R;

public class MediaEmptyView extends FrameLayout implements View.OnClickListener {
    Context context;
    CallBack callBack;
    public MediaEmptyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    private void initView(){
        MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View actionView = View.inflate(context, R.layout.view_empty_media, null);
        actionView.findViewById(R.id.btnAction).setOnClickListener(this);
        addView(actionView,layoutParams);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only btnAction has this view as its listener; if no callback is set, the tap is dropped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAction:
                if(callBack!=null){
                    callBack.onAction();
                }
                break;
        }
    }
    public interface CallBack{
        void onAction();
    }
}
