/*
 * Audio picker. The launcher passes its already-selected paths as a JSON set, and this screen
 * hands that set to the presenter's storage query. The audio entries are shown in a three-column
 * grid, and the confirm button is enabled only while at least one entry is checked. Confirming
 * returns the adapter's selected list as JSON under "audioList" with RESULT_OK.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivitySelectAudioBinding;
import com.obrinia.aitici.ui.presenter.SelectAudioPresenter;
import com.obrinia.aitici.ui.view.SelectAudioView;
import com.obrinia.aitici.weight.adapter.AudioSelectAdapter;
import com.obrinia.aitici.weight.view.MediaSelectEmptyView;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.ContentProviderUtils;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Set;

public class SelectAudioActivity extends BaseMvpActivity<ActivitySelectAudioBinding, SelectAudioPresenter> implements SelectAudioView {

    /**
     * The set is serialized with Gson under "BEAN", and beforeSetContentView parses it back as
     * Set<String>. The caller receives the picked list in onActivityResult under the given code.
     */
    public static void actionStartForResult(Activity activity, int code, Set<String> selectedPath) {
        Intent intent = new Intent(activity, SelectAudioActivity.class);
        Gson gson = new Gson();
        intent.putExtra("BEAN", gson.toJson(selectedPath));
        activity.startActivityForResult(intent, code);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View mStatusBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(mStatusBarView, Color.parseColor("#0F141F"), 255);
    }

    AudioSelectAdapter mAdapter;

    Set<String> selectedPath;

    @Override
    protected boolean beforeSetContentView() {
        // If the extra is missing or empty, selectedPath stays null and null is what goes to the
        // presenter.
        String list = getIntent().getStringExtra("BEAN");
        if (!TextUtils.isEmpty(list)) {
            Gson gson = new Gson();
            selectedPath = gson.fromJson(list, new TypeToken<Set<String>>(){}.getType());
        }
        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        setActivityTitle("选择音频");

        mAdapter = new AudioSelectAdapter(null);
        // The listener gets the total number of checked entries; zero disables the button.
        mAdapter.setOnCheckedChangedListener(totalSelect -> {
            mBinding.btnAction.setEnabled(totalSelect > 0);
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // The decoration's first argument, 3, matches the layout manager's span count of 3.
        mBinding.recyclerView.addItemDecoration(new GridLayoutItemDecoration(3, 5, 5, 5, 5));

        MediaSelectEmptyView emptyView = new MediaSelectEmptyView(mActivity);
        mAdapter.setEmptyView(emptyView);

        // 读取sd卡中的音频
        mPresenter.getAudioFromSd(selectedPath);
    }

    @Override
    public void getAudioFromSdSuccess(List<ContentProviderUtils.AudioSd> audioSdList) {
        // Each path is logged before the adapter's list is replaced in place with the new entries.
        for (ContentProviderUtils.AudioSd sd : audioSdList) {
            LL.V(sd.getPath());
        }
        mAdapter.getData().clear();
        mAdapter.getData().addAll(audioSdList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnAction,
        };
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;

        int id = view.getId();
        if (id == R.id.btnAction) {
            // The selected entries go back as one JSON string, so the caller must decode it into a
            // list of AudioSd to read them.
            List<ContentProviderUtils.AudioSd> selectList = mAdapter.getSelectList();
            Intent data = new Intent();
            Gson gson = new Gson();
            data.putExtra("audioList", gson.toJson(selectList));
            setResult(Activity.RESULT_OK, data);
            finish();
            overridePendingTransitionFinishToRight();
        }
    }
}
