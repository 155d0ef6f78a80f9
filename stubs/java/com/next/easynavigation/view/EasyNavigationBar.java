/*
 * Stand-in for com.next.easynavigation.view.EasyNavigationBar (not served): a bottom tab bar that
 * fills its parent, with the tab pages above the tab row. Each tab has a title, a normal and a
 * selected icon and one fragment, shown through the given FragmentManager. The bar keeps its pages:
 * build() adds every tab's fragment, hidden, and shows the selected one. A tap on a tab selects it
 * unless the click listener returns true. Only the plain mode (0) is built; the sizes of the other
 * mode's centre button are taken and not used.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private final FrameLayout mContent;
    private final View mLine;
    private final LinearLayout mTabs;
    private final List<Fragment> mAdded = new ArrayList<>();
    private String[] mTitles = new String[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectIcons = new int[0];
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private OnTabClickListener mOnTabClickListener;
    private int mIconSize = 22;
    private int mTabTextTop = 2;
    private int mTabTextSize = 12;
    private int mNavigationHeight = 60;
    private int mLineColor = 0xFFDDDDDD;
    private int mSelectTextColor = 0xFF333333;
    private int mNormalTextColor = 0xFF666666;
    private int mNavigationBackground = 0xFFFFFFFF;

    public interface OnTabClickListener {
        /** Returns true to keep the current tab. */
        boolean onTabClickEvent(View view, int position);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new FrameLayout(context);
        mContent.setId(View.generateViewId());
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mLine = new View(context);
        addView(mLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar addIconSize(int dp) {
        return this;
    }

    public EasyNavigationBar addTextSize(int sp) {
        return this;
    }

    public EasyNavigationBar addAlignBottom(boolean alignBottom) {
        return this;
    }

    public EasyNavigationBar addLayoutHeight(int dp) {
        return this;
    }

    public EasyNavigationBar iconSize(int dp) {
        mIconSize = dp;
        return this;
    }

    public EasyNavigationBar tabTextTop(int dp) {
        mTabTextTop = dp;
        return this;
    }

    public EasyNavigationBar tabTextSize(int sp) {
        mTabTextSize = sp;
        return this;
    }

    public EasyNavigationBar navigationHeight(int dp) {
        mNavigationHeight = dp;
        return this;
    }

    public EasyNavigationBar lineColor(int color) {
        mLineColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        mSelectTextColor = color;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        mNormalTextColor = color;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        mNavigationBackground = color;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
        return this;
    }

    /**
     * Makes the tabs (again: a fragment that is no longer a tab is removed), adds every tab's
     * fragment hidden and selects the first.
     */
    public void build() {
        mLine.setBackgroundColor(mLineColor);
        mTabs.setBackgroundColor(mNavigationBackground);
        mTabs.getLayoutParams().height = dp(mNavigationHeight);
        mTabs.removeAllViews();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mAdded) {
            if (!mFragments.contains(fragment)) transaction.remove(fragment);
        }
        for (Fragment fragment : mFragments) {
            if (!mAdded.contains(fragment)) transaction.add(mContent.getId(), fragment).hide(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        mAdded.clear();
        mAdded.addAll(mFragments);
        for (int i = 0; i < mTitles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(mIconSize), dp(mIconSize)));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(mTabTextTop);
            tab.addView(title, titleParams);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mOnTabClickListener == null || !mOnTabClickListener.onTabClickEvent(v, position)) {
                    selectTab(position);
                }
            });
            mTabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(0);
    }

    /** Shows the tab's fragment and marks the tab; the click listener is not asked. */
    public void selectTab(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabs.getChildAt(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == position ? mSelectIcons[i] : mNormalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == position ? mSelectTextColor : mNormalTextColor);
        }
        if (position >= mFragments.size()) return;
        Fragment target = mFragments.get(position);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mAdded) {
            if (fragment == target) transaction.show(fragment);
            else transaction.hide(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
