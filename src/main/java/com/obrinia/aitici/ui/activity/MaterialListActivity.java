/*
 * MaterialListActivity is a plain host screen that adds a CreationFragment, built with true, into
 * frameLayout when the view is initialised. It reuses the works-list layout and opens with the
 * slide-from-right animation.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityWorksListBinding;
import com.obrinia.aitici.fragment.CreationFragment;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;

public class MaterialListActivity extends BaseActivity<ActivityWorksListBinding> {

    public static void actionStart(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MaterialListActivity.class));
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected void initView() {
        CreationFragment fragment = new CreationFragment(true);
        // The fragment is added rather than replaced, into the frameLayout container of the bound
        // layout.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
    }
}
