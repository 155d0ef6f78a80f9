/*
 * Lets the user gather videos, images and audio into an AddMediaView, tag them with source labels
 * and hand them off for upload. Items come from a preloaded video path or from pickers whose
 * results return in onActivityResult. There each path becomes a MediaBean with a type, a name, a
 * size in MB and, for video and audio, a length in seconds. Saving checks every file's size, keeps
 * the items and files in fields, and builds upload data from them plus the selected label ids. It
 * passes that data to AppUploader and closes at once. Labels loaded through the presenter fill the
 * tag layout, and a SourceEvent with code 1 or a reported add success also closes the screen.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.upload.AppUploader;
import com.obrinia.aitici.app.upload.UploadBean;
import com.obrinia.aitici.databinding.ActivityAddMediaBinding;
import com.obrinia.aitici.event.SourceEvent;
import com.obrinia.aitici.event.UploadMediaEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.presenter.AddSourcePresenter;
import com.obrinia.aitici.ui.view.AddSourceView;
import com.obrinia.aitici.weight.bean.ActionBean;
import com.obrinia.aitici.weight.bean.KeyWordBean;
import com.obrinia.aitici.weight.bean.MediaBean;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.aitici.weight.dialog.ActionDialog;
import com.obrinia.aitici.weight.view.AddMediaView;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.utils.ContentProviderUtils;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.flow.TagFlowLayoutHelper;
import com.obrinia.http.surpport.UploadFileResponse;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMediaActivity extends BaseMvpActivity<ActivityAddMediaBinding, AddSourcePresenter> implements AddSourceView {

    /**
     * Value of the "INT" extra, -1 when absent as with the video-path launcher; it is only passed
     * on to ActionDialog.
     */
    int index;
    /**
     * Snapshots of the items and their files taken when Save is pressed; createData reads both
     * fields, so they must be assigned before it runs.
     */
    List<MediaBean> mediaList;
    List<File> fileList;

    List<KeyWordBean> keywordLabelList;

    /**
     * This launcher carries only an index, so videoPath stays null and initView preloads nothing.
     */
    public static void actionStart(Activity activity, int index) {
        Intent intent = new Intent(activity, AddMediaActivity.class);
        intent.putExtra("INT", index);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);

    }

    /**
     * Value of the "STR" extra; when non-empty, initView adds this file as a single video item.
     */
    String videoPath;

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // Each launcher sets just one of these extras; the other falls back to null or -1.
        videoPath = getIntent().getStringExtra("STR");
        index = getIntent().getIntExtra("INT", -1);
        return false;
    }

    public static void actionStart(Activity activity, String videoPath) {
        Intent intent = new Intent(activity, AddMediaActivity.class);
        intent.putExtra("STR", videoPath);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View topView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(topView, Color.parseColor("#0F141F"), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.add_sc);
        initAddMediaView();
        // Until getAllSourceTypeSuccess stores the labels, changeSettingMold(1) stops with tip_17.
        mPresenter.getAllSourceType();

        if (!TextUtils.isEmpty(videoPath)) {
            // A preloaded path counts as a video pick, so a later add-success event reports 2, as
            // after request 519.
            lastMediaType = 2;
            List<String> stringList = new ArrayList<>();
            stringList.add(videoPath);
            List<String> durationList = new ArrayList<>();
            // getDuration yields milliseconds, or 0 when the metadata can't be read; the string
            // form lets the loop share the seconds conversion used for picker results.
            durationList.add(String.valueOf(getDuration(videoPath)));
            if (stringList.size() > 0) {
                List<MediaBean> mediaBeanList = Lists.newArrayList();
                for (int i = 0; i < stringList.size(); i++) {
                    MediaBean mediaBean = new MediaBean();
                    mediaBean.setSourceType(1);
                    mediaBean.setLocalUrl(stringList.get(i));
                    String duration = durationList.get(i);
                    // Milliseconds become whole seconds by integer division, e.g. "125400" gives
                    // 125; an empty string gives 0.
                    int time = TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration) / 1000;
                    mediaBean.setTimes(time);

                    File f = new File(stringList.get(i));
                    mediaBean.setSourceName(f.getName());
                    // Bytes to megabytes as a float, then half-up to two places and back through
                    // float. For example, 5,000,000 bytes gives "4.77" and 1,572,864 bytes gives
                    // "1.5", with no trailing zero.
                    BigDecimal dec = BigDecimal.valueOf((f.length() / 1024.f / 1024.f));
                    // 小数位四舍五入
                    String size = String.valueOf(dec.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                    mediaBean.setSourceSize(size);
                    mediaBeanList.add(mediaBean);
                }
                mBinding.addMediaView.appendMedias(mediaBeanList);
            }
        }
    }

    //返回毫秒单位
    long getDuration(String filePath) {
        // With a null path no data source is set, so the read fails. That failure, a missing
        // duration or a parseLong error is swallowed and leaves duration at 0.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        long duration = 0;
        try {
            if (filePath != null) {
                mmr.setDataSource(filePath);
            }
            String timeStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(timeStr);
        } catch (Exception ex) {
        } finally {
            // release runs on every path; its checked IOException is rethrown unchecked, so only a
            // release failure escapes this method.
            try {
                mmr.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return duration;
    }

    private void initAddMediaView() {
        mBinding.addMediaView.setActionListener(new AddMediaView.ActionListener() {
            @Override
            public void actionAdd(int mediaType) {
                // Offers three choices whose ids 6, 7 and 8 are what onMedeaSelectEnter switches
                // on.
                List<ActionBean> actionBeans = Lists.newArrayList();

                actionBeans.add(new ActionBean(6, string(R.string.upload_video)));
                actionBeans.add(new ActionBean(7, string(R.string.upload_audio)));
                actionBeans.add(new ActionBean(8, string(R.string.upload_img)));

                ActionDialog dialog = new ActionDialog(mActivity, actionBeans, index);
                // The chosen id and this add request's mediaType travel together into the
                // permission check and on to the pickers.
                dialog.subscribe(info -> onMedeaSelectEnter(info.getId(), mediaType));
                dialog.show();
            }

            @Override
            public void onDeleteItem() {

            }

            @Override
            public void actionClick(int position, List<MediaBean> list) {

            }
        });
    }

    private void onMedeaSelectEnter(Integer integer, int mediaType) {
        // Camera permission is requested before all three choices, audio included; a denial shows
        // a toast and opens nothing.
        mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA)
                .as(bindAutoDispose())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Ids other than 6, 7 and 8 do nothing. Request codes 518, 519 and 530
                        // must match the branches in onActivityResult.
                        switch (integer) {
                            case 6:
                                ImagePickController.startPickVideo(mActivity, mediaType, 519);
                                break;
                            case 7:
                                List<MediaBean> mediaList = mBinding.addMediaView.getMediaList();
                                // The presenter reduces the current items to a set of strings that
                                // is handed to the audio chooser.
                                Set<String> strings = mPresenter.filterAudioMedias(mediaList);
                                SelectAudioActivity.actionStartForResult(mActivity, 530, strings);
                                break;
                            case 8:
                                ImagePickController.startAlbum(mActivity, mediaType, 518);
                                break;
                        }
                    } else {
                        ToastUtils.showLong(R.string.permission_denied);
                    }
                });
    }


    /**
     * Set by the most recent pick: 1 after request 518, 2 after request 519 or a preloaded path, 3
     * after request 530. A mixed batch reports only the last kind in addSourceSuccess.
     */
    int lastMediaType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns here, so nothing is added and lastMediaType keeps
        // its previous value.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 518) {
            lastMediaType = 1;
            // Album picks become source type 3 with no length set; their names and sizes follow
            // the same rules as in initView.
            List<String> stringList = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            if (stringList.size() > 0) {
                List<MediaBean> mediaBeanList = Lists.newArrayList();
                for (int i = 0; i < stringList.size(); i++) {
                    MediaBean mediaBean = new MediaBean();
                    mediaBean.setSourceType(3);
                    mediaBean.setLocalUrl(stringList.get(i));

                    File f = new File(stringList.get(i));
                    mediaBean.setSourceName(f.getName());
                    BigDecimal dec = BigDecimal.valueOf((f.length() / 1024.f / 1024.f));
                    // 小数位四舍五入
                    String size = String.valueOf(dec.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                    mediaBean.setSourceSize(size);
                    mediaBeanList.add(mediaBean);
                }
                mBinding.addMediaView.appendMedias(mediaBeanList);
            }
        }
        if (requestCode == 519) { // 视频
            lastMediaType = 2;
            List<String> stringList = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            // Durations must line up index for index with the paths; a shorter list makes
            // durationList.get(i) throw.
            List<String> durationList = ImagePickController.getMediaDurationArrayListFromIntent(this, data);
            if (stringList.size() > 0) {
                List<MediaBean> mediaBeanList = Lists.newArrayList();
                for (int i = 0; i < stringList.size(); i++) {
                    MediaBean mediaBean = new MediaBean();
                    // Video items use source type 1, the same as the preloaded path in initView.
                    mediaBean.setSourceType(1);
                    mediaBean.setLocalUrl(stringList.get(i));
                    String duration = durationList.get(i);
                    int time = TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration) / 1000;
                    mediaBean.setTimes(time);

                    File f = new File(stringList.get(i));
                    mediaBean.setSourceName(f.getName());
                    BigDecimal dec = BigDecimal.valueOf((f.length() / 1024.f / 1024.f));
                    // 小数位四舍五入
                    String size = String.valueOf(dec.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                    mediaBean.setSourceSize(size);
                    mediaBeanList.add(mediaBean);
                }
                mBinding.addMediaView.appendMedias(mediaBeanList);
            }
        }
        if (requestCode == 530) {
            lastMediaType = 3;
            // The audio chooser returns its picks as a JSON array under "audioList"; a missing or
            // empty string adds nothing.
            String json = data.getStringExtra("audioList");
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the List element type available to Gson
                // at runtime.
                List<ContentProviderUtils.AudioSd> list = new Gson().fromJson(json, new TypeToken<List<ContentProviderUtils.AudioSd>>() {
                }.getType());
                List<MediaBean> mediaBeanList = Lists.newArrayList();
                for (int i1 = 0; i1 < list.size(); i1++) {
                    MediaBean mediaBean = new MediaBean();
                    // Audio items are type 2, and their millisecond durations are divided by 1000
                    // like the others.
                    mediaBean.setSourceType(2);
                    mediaBean.setLocalUrl(list.get(i1).getPath());
                    mediaBean.setTimes(list.get(i1).getDuration() / 1000);
                    File f = new File(list.get(i1).getPath());
                    // The name comes from the chooser entry rather than the file, but only until
                    // Save, which overwrites every item's name with its file name.
                    mediaBean.setSourceName(list.get(i1).getName());
                    BigDecimal dec = BigDecimal.valueOf((f.length() / 1024.f / 1024.f));
                    // 小数位四舍五入
                    String size = String.valueOf(dec.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                    mediaBean.setSourceSize(size);
                    mediaBeanList.add(mediaBean);
                }
                mBinding.addMediaView.appendMedias(mediaBeanList);
            }
        }
    }


    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evAllSet, mBinding.evAloneSet, mBinding.btnSave};
    }

    @Override
    protected void onBindClick(View v) {
        // Returns before any branch whenever clickable() reports false.
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.btnSave:
                List<MediaBean> mediaList = mBinding.addMediaView.getMediaList();
                // With nothing to upload, warn with tip_13 and stay on this screen.
                if (mediaList == null || mediaList.isEmpty()) {
                    ToastUtils.showLong(R.string.tip_13);
                    return;
                }
                List<File> files = Lists.newArrayList();
                for (MediaBean bean : mediaList) {
                    File file = new File(bean.getLocalUrl());
                    // The cap is 500 MiB, 524,288,000 bytes. One oversized file aborts the whole
                    // save with no upload, though earlier items' names have already been
                    // overwritten.
                    if (file.length() > 500 * 1024 * 1024) {
                        ToastUtils.showShort(R.string.tip_14);
                        return;
                    }
                    files.add(file);
                    bean.setSourceName(file.getName());
                }
                // These are stored before createData runs, because it builds the upload models
                // from these fields rather than from locals.
                this.mediaList = mediaList;
                this.fileList = files;
                UploadBean bean = new UploadBean();
                bean.setType(4);
                bean.setFiles(files);
                bean.setBind(createData());
                // The work is handed to AppUploader and the screen closes straight away; no upload
                // result is awaited here.
                AppUploader.executeUploadMulti(bean);
                ToastUtils.showShort(R.string.tip_upload_media);
                finish();
                break;
            case R.id.evAllSet:
                changeSettingMold(0);
                break;
            case R.id.evAloneSet:
                changeSettingMold(1);
                break;
        }
    }

    private List<MediaModel> createData() {
        // Matches the tags selected in tagFlowLayout against sourceLabelList to get their ids. It
        // then builds the models from the fileList and mediaList fields saved by onBindClick.
        String selectedIds = mPresenter.getSelectedTabIds(mBinding.tagFlowLayout, sourceLabelList);
        List<MediaModel> mediaModelsWithoutOss = mPresenter.createMediaModelsWithoutOss(fileList, mediaList, selectedIds, null);
        return mediaModelsWithoutOss;
    }


    private void changeSettingMold(int mold) {
        // Per-item settings need at least one item and loaded labels; if either is missing, a
        // toast shows and no screen opens.
        if (mold == 1) {
            List<MediaBean> mediaList = mBinding.addMediaView.getMediaList();
            if (mediaList == null || mediaList.isEmpty()) {
                ToastUtils.showLong(R.string.tip_16);
                return;
            }
            if (sourceLabelList == null || sourceLabelList.isEmpty()) {
                ToastUtils.showLong(R.string.tip_17);
                return;
            }
            // Passes the labels, keyword list, current items and the tags selected on this screen
            // to the per-item settings screen.
            AloneSettingTabActivity.actionStart(mActivity, sourceLabelList, keywordLabelList, mBinding.addMediaView.getMediaList(), mBinding.tagFlowLayout.getSelectedList(), null);

        }
    }

    /**
     * Null until getAllSourceTypeSuccess runs, and null or empty if that call delivers no labels.
     */
    List<SourceLabel> sourceLabelList;

    @Override
    public void getAllSourceTypeSuccess(List<SourceLabel> list) {
        this.sourceLabelList = list;
        // With no labels the label section is hidden; otherwise the presenter turns them into tag
        // texts that are loaded into the tag layout.
        if (list == null || list.isEmpty()) {
            mBinding.layLabel.setVisibility(View.GONE);
        } else {
            mBinding.layLabel.setVisibility(View.VISIBLE);
            List<String> tabListData = mPresenter.createTabListData(list);
            TagFlowLayoutHelper.setNewDataWithPreList(mActivity, mBinding.tagFlowLayout, tabListData, null);
        }
    }

    @Override
    public void getAllKeywordSuccess(List<KeyWordBean> list) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void uploadMultiFilesSuccess(List<UploadFileResponse> list) {
    }

    @Override
    public void addSourceSuccess(Object response) {
        ToastUtils.showLong(R.string.successfully_add);
        UploadMediaEvent uploadMediaEvent = new UploadMediaEvent();
        uploadMediaEvent.setMediaType(lastMediaType);
        EventBus.getDefault().post(uploadMediaEvent);
        finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(SourceEvent mEvent) {
        // Only event code 1 closes this screen; any other SourceEvent is ignored.
        if (mEvent.getEvent() == 1) {
            finish();
        }
    }
}
