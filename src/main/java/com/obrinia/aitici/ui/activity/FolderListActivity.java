/*
 * FolderListActivity is a plain host screen that adds a FolderFragment, built with true, into
 * frameLayout when the view is initialised. It opens with the slide-from-right animation.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityFolderListBinding;
import com.obrinia.aitici.fragment.FolderFragment;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;

public class FolderListActivity extends BaseActivity<ActivityFolderListBinding> {

    public static void actionStart(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, FolderListActivity.class));
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected void initView() {
        FolderFragment fragment = new FolderFragment(true);
        // The fragment is added rather than replaced, into the frameLayout container of the bound
        // layout.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
    }
}
