/*
 * Stand-in for com.flyco.tablayout.CommonTabLayout (FlycoTabLayout, not served): tabs that show
 * one fragment each in a container view, the others hidden; a tab with icons shows the selected
 * or the unselected one above its title.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds fragments to the container containerViewId of activity and shows the first. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity, int containerViewId,
            ArrayList<Fragment> fragments) {
        // A null or empty tabEntities is not checked. An empty list just gives no tabs, and null
        // fails with a NullPointerException further down this method. FlycoTabLayout's setTabData
        // throws IllegalStateException for either.
        mTabEntities = tabEntities;
        mFragmentManager = activity.getSupportFragmentManager();
        mFragments = fragments;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment).hide(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabEntities.get(i).getTabTitle();
        addTabs(titles);
        onTabClick(0);
    }

    @Override
    void onTabClick(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) transaction.show(mFragments.get(i)); else transaction.hide(mFragments.get(i));
        }
        transaction.commitNowAllowingStateLoss();
        updateTabs(position);
    }

    @Override
    void updateTabs(int current) {
        super.updateTabs(current);
        for (int i = 0; i < getChildCount() && i < mTabEntities.size(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = i == current ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
