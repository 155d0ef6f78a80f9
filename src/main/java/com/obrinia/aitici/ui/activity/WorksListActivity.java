/*
 * Hosts a WorksFragment created with its flag set to true inside the frameLayout container; the
 * activity has no other content or logic.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityWorksListBinding;
import com.obrinia.aitici.fragment.WorksFragment;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;

public class WorksListActivity extends BaseActivity<ActivityWorksListBinding> {

    /**
     * Starts this screen and applies the slide-in-from-right transition.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, WorksListActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        WorksFragment worksFragment = new WorksFragment(true);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, worksFragment).commit();
    }

}
