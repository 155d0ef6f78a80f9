/*
 * Stand-in for com.zhy.view.flowlayout.EditTagFlowLayout (an addition of the app's modified copy,
 * not served): a TagFlowLayout whose last tag is the edit tag, with a listener that returns
 * nothing. A tap on the selected tag keeps it selected and calls onTagReClick.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EditTagFlowLayout extends TagFlowLayout {
    private OnTagClickListener mListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);

        /** A tap on the edit tag (the last one, when it is not clickable as a tag). */
        void onTagLastClick();

        /** A tap on the tag that is already selected. */
        default void onTagReClick(int position) {
        }
    }

    public EditTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean onReClick(int position) {
        if (mListener != null) mListener.onTagReClick(position);
        return true;
    }

    @Override
    protected void dispatchTagClick(View view, int position) {
        if (mListener != null) mListener.onTagClick(view, position, this);
    }

    @Override
    protected void dispatchLastClick() {
        if (mListener != null) mListener.onTagLastClick();
    }
}
