/*
 * LanguageActivity lists three language choices: system default, English and Simplified Chinese.
 * It marks the one that Languages.get reports as current. Picking an entry stores that locale
 * through Languages.set. On success, every open activity is finished and the main screen restarts,
 * so no screen built with the old locale remains.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityLanguageBinding;
import com.obrinia.aitici.weight.adapter.LanguageAdapter;
import com.obrinia.aitici.weight.bean.LanguageAdapterEntity;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.base.app.ActivityManager;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.StatusBarUtils;
import com.google.common.collect.Lists;
import com.tanghu.languages.Languages;

import java.util.List;
import java.util.Locale;

public class LanguageActivity extends BaseActivity<ActivityLanguageBinding>
        implements OnItemClickListener {

    LanguageAdapter mAdapter;

    public static void actionStart(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, LanguageActivity.class));
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        // The status bar color is hard-coded here rather than taken from a resource, at full alpha
        // 255.
        StatusBarUtils.setFakeStatusParams(rootView, Color.parseColor("#0F141F"), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.language_switch));
        initData();
    }

    private void initData() {
        List<LanguageAdapterEntity> data = Lists.newArrayList();
        // The default entry carries the system language resolved when the list is built, not a
        // fixed locale.
        data.add(new LanguageAdapterEntity(getString(R.string.language_default), Languages.getSystemLanguage()));
        data.add(new LanguageAdapterEntity(getString(R.string.language_english), Locale.ENGLISH));
        data.add(new LanguageAdapterEntity("简体中文", Locale.CHINA));
        // Languages.get supplies the current locale so the adapter can mark the matching row.
        mAdapter = new LanguageAdapter(data, Languages.get(this));
        mBinding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LanguageAdapterEntity data = mAdapter.getItem(position);
        // A null item, such as a position outside the data, is ignored.
        if (data == null) {
            return;
        }
        // The app restarts only when Languages.set reports success. On failure the screen stays as
        // it is.
        boolean isSuccess = Languages.set(this, data.getLocale());
        if (isSuccess) {
            // Finishing every activity before starting MainActivity leaves only the restarted main
            // screen in the back stack.
            ActivityManager.instance().finishAllActivity();
            MainActivity.actionStartForMine(mActivity);
        }
    }
}
