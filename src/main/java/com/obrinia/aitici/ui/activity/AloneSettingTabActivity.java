/*
 * Screen that lets the user set labels and keywords for each media item before saving the items as
 * sources. The caller passes label, keyword and media lists plus preselected ids as Gson JSON
 * extras; beforeSetContentView decodes them, initView hands them to AloneSetTabAdapter, and Save
 * uploads the local files first. When the upload returns, the presenter merges the files, upload
 * responses and the adapter's per-item selections into MediaModel records, which are sent as one
 * JSON string; on success other screens are notified over EventBus before this one closes.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivitySourceTagAloneBinding;
import com.obrinia.aitici.event.SourceEvent;
import com.obrinia.aitici.event.UploadMediaEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.presenter.AloneSettingTabPresenter;
import com.obrinia.aitici.ui.view.AloneSettingTabView;
import com.obrinia.aitici.weight.adapter.AloneSetTabAdapter;
import com.obrinia.aitici.weight.bean.KeyWordBean;
import com.obrinia.aitici.weight.bean.MediaBean;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.surpport.UploadFileResponse;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AloneSettingTabActivity extends BaseMvpActivity<ActivitySourceTagAloneBinding, AloneSettingTabPresenter>
        implements AloneSettingTabView {
    /**
     * mediaList and fileList are set together in attemptSave and read back in
     * uploadMultiFilesSuccess, so the upload callback works with the same items in the same order.
     */
    List<MediaBean> mediaList;
    List<File> fileList;
    List<SourceLabel> sourceLabelList;
    List<KeyWordBean> keyWordBeanList;
    /**
     * Media decoded from "LIST3"; when it is absent the flag returned by beforeSetContentView is
     * true.
     */
    List<MediaBean> mediaBeans;
    AloneSetTabAdapter mAdapter;
    /**
     * Preselected label and keyword ids from "STR" and "STR2"; they stay null when the caller's
     * set was null or empty, because such sets are never put in the intent.
     */
    Set<Integer> primaryTabIndex;
    Set<Integer> primaryKeywordsIndex;

    /**
     * Each list extra is added only when non-null, and each id set only when non-null and
     * non-empty, so the receiving side sees absent data as a missing extra.
     */
    public static void actionStart(Activity from, List<SourceLabel> sourceLabelList, List<KeyWordBean> keyWordBeanList, List<MediaBean> mediaList, Set<Integer> selectedLabelIds, Set<Integer> selectedKeywordsIds) {
        Intent intent = new Intent(from, AloneSettingTabActivity.class);
        Gson gson = new Gson();
        if (sourceLabelList != null) {
            intent.putExtra("LIST", gson.toJson(sourceLabelList));
        }
        if (keyWordBeanList != null) {
            intent.putExtra("LIST2", gson.toJson(keyWordBeanList));
        }
        if (mediaList != null) {
            intent.putExtra("LIST3", gson.toJson(mediaList));
        }
        if (selectedLabelIds != null && !selectedLabelIds.isEmpty()) {
            intent.putExtra("STR", gson.toJson(selectedLabelIds));
        }
        if (selectedKeywordsIds != null && !selectedKeywordsIds.isEmpty()) {
            intent.putExtra("STR2", gson.toJson(selectedKeywordsIds));
        }
        from.startActivity(intent);
        AnimatorController.startFromRight(from);
    }


    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        String json =  getIntent().getStringExtra("LIST");
        String json2 = getIntent().getStringExtra("LIST2");
        String json3 = getIntent().getStringExtra("LIST3");
        String selectedLabelIdsJson = getIntent().getStringExtra("STR");
        String selectedKeywordsIdsJson = getIntent().getStringExtra("STR2");

        Gson gson = new Gson();
        // A missing or empty extra leaves the matching field null, and the adapter receives it
        // that way.
        if (!TextUtils.isEmpty(json)) {
            sourceLabelList = gson.fromJson(getIntent().getStringExtra("LIST"), new TypeToken<List<SourceLabel>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(json2)) {
            keyWordBeanList = gson.fromJson(getIntent().getStringExtra("LIST2"), new TypeToken<List<KeyWordBean>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(json3)) {
            mediaBeans = gson.fromJson(getIntent().getStringExtra("LIST3"), new TypeToken<List<MediaBean>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(selectedLabelIdsJson)) {
            primaryTabIndex = gson.fromJson(selectedLabelIdsJson, new TypeToken<Set<Integer>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(selectedKeywordsIdsJson)) {
            primaryKeywordsIndex= gson.fromJson(selectedKeywordsIdsJson, new TypeToken<Set<Integer>>() {
            }.getType());
        }
        LL.V("selectedLabelIds:" + selectedLabelIdsJson);
        LL.V("selectedKeywordsIds:" + selectedKeywordsIdsJson);
        // Only missing media makes this true; labels, keywords and selections may all be absent.
        return mediaBeans == null ;
    }

    @Override
    protected void setStatusBarAboveM(View mStatusBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(mStatusBarView, getResources().getColor(R.color.app_deep_blue_deep), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle("添加素材");
        mAdapter = new AloneSetTabAdapter(mediaBeans, sourceLabelList, keyWordBeanList, primaryTabIndex, primaryKeywordsIndex);
        mBinding.recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evAllSet, mBinding.btnSave};
    }

    @Override
    protected void onBindClick(View v) {
        if (clickable())
            switch (v.getId()) {
                // evAllSet only closes the screen with the slide-out transition; nothing is saved.
                case R.id.evAllSet:
                    finish();
                    overridePendingTransitionFinishToRight();
                    break;
                case R.id.btnSave:
                    attemptSave();
                    break;

            }
    }

    /**
     * Builds one File per media item from its local path, in list order, and stores each file's
     * name as the item's source name before uploading; with no media it only shows a toast. For
     * items whose paths end in a.jpg and b.mp4, files holds those two files and the source names
     * become a.jpg and b.mp4.
     */
    private void attemptSave() {
        if (mediaBeans != null && !mediaBeans.isEmpty()) {
            List<File> files = Lists.newArrayList();
            for (MediaBean bean : mediaBeans) {
                File file = new File(bean.getLocalUrl());
                files.add(file);
                bean.setSourceName(file.getName());
            }
            mediaList = mediaBeans;
            fileList = files;
            mPresenter.uploadMultiFiles(files);
        } else {
            ToastUtils.showLong("请先上传素材");
        }
    }

    @Override
    public void uploadMultiFilesSuccess(List<UploadFileResponse> response) {
        // Selections are read from the adapter when the upload completes, so changes made while it
        // was running are included.
        HashMap<String, Set<Integer>> tagSelectedMap = mAdapter.getTagSelectedMap();
        HashMap<String, Set<Integer>> keywordsSelectedMap = mAdapter.getKeywordsSelectedMap();
        List<MediaModel> list = mPresenter.createMediaModels(fileList, mediaList, response, tagSelectedMap, keywordsSelectedMap, sourceLabelList, keyWordBeanList);
        String json = new Gson().toJson(list);
        LL.V("json:" + json);
        // The whole MediaModel list goes in a single "jsonStr" parameter.
        mPresenter.addSource(new MapParamsBuilder()
                .put("jsonStr", json)
                .get());

    }

    @Override
    public void addSourceSuccess(Object data) {
        ToastUtils.showLong("添加成功");
        // SourceEvent is built with 1 and UploadMediaEvent with no arguments; both are posted
        // before finish so subscribers can refresh.
        EventBus.getDefault().post(new SourceEvent(1));
        EventBus.getDefault().post(new UploadMediaEvent());
        finish();
    }

}
