/*
 * Stand-in for com.zhy.view.flowlayout.TagFlowLayout (the app's modified copy, not served): a
 * FlowLayout of selectable tags made by a TagAdapter. A tap selects or unselects a tag (at most
 * max_select at once; with one allowed, a tap moves the selection), then tells the listener.
 * With setLastClickAble(false) the last tag is never selected and a tap on it calls
 * onTagLastClick instead. A tag shows state_checked and state_selected while selected.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Rebuilds one frame per adapter item on setAdapter and on every data change, dropping the old
 * selection before re-selecting the adapter's pre-checked positions. Taps and preselection both go
 * through setChecked, which keeps the position set, the frame's checked state and the adapter's
 * onSelected or unSelected calls in step.
 */
public class TagFlowLayout extends FlowLayout {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private TagAdapter<?> mTagAdapter;
    private int mSelectedMax;
    private boolean mLastClickAble = true;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);

        boolean onTagLastClick();
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** -1: no limit. */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setLastClickAble(boolean lastClickAble) {
        mLastClickAble = lastClickAble;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChangedListener(this::buildTags);
        buildTags();
    }

    /** A copy of the selected positions. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTags() {
        removeAllViews();
        mSelected.clear();
        TagAdapter adapter = mTagAdapter;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView container = new TagView(getContext());
            if (tag.getLayoutParams() != null) {
                container.setLayoutParams(generateLayoutParams(tag.getLayoutParams()));
            } else {
                MarginLayoutParams lp = generateDefaultLayoutParams();
                int margin = (int) (5 * density);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tag.setDuplicateParentStateEnabled(true);
            tag.setClickable(false);
            container.addView(tag);
            addView(container);
            final int position = i;
            container.setOnClickListener(v -> onTagTap(position));
            if (adapter.getPreCheckedList().contains(i) && !isLockedLast(i)) setChecked(i, true);
        }
    }

    private boolean isLockedLast(int position) {
        return !mLastClickAble && position == mTagAdapter.getCount() - 1;
    }

    private void onTagTap(int position) {
        if (isLockedLast(position)) {
            dispatchLastClick();
            return;
        }
        if (mSelected.contains(position)) {
            if (onReClick(position)) return;
            setChecked(position, false);
        } else if (mSelectedMax == 1 && mSelected.size() == 1) {
            setChecked(mSelected.iterator().next(), false);
            setChecked(position, true);
        } else if (mSelectedMax < 0 || mSelected.size() < mSelectedMax) {
            setChecked(position, true);
        }
        dispatchTagClick(getChildAt(position), position);
    }

    private void setChecked(int position, boolean checked) {
        TagView container = (TagView) getChildAt(position);
        container.setChecked(checked);
        if (checked) {
            mSelected.add(position);
            mTagAdapter.onSelected(position, container.getChildAt(0));
        } else {
            mSelected.remove(position);
            mTagAdapter.unSelected(position, container.getChildAt(0));
        }
    }

    /** A tap on a selected tag; returns true when it was handled and the tag stays selected. */
    protected boolean onReClick(int position) {
        return false;
    }

    protected void dispatchTagClick(View view, int position) {
        if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(view, position, this);
    }

    protected void dispatchLastClick() {
        if (mOnTagClickListener != null) mOnTagClickListener.onTagLastClick();
    }

    /** The frame around one tag; the tag shares its pressed, selected and checked state. */
    private static class TagView extends FrameLayout implements Checkable {
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) mergeDrawableStates(state, CHECKED_STATE);
            return state;
        }
    }
}
