/*
 * Shows a refreshable list of the user's media items and lets each one be renamed, deleted, played
 * or downloaded, and, when a positive taiId was given, lets a locally picked video be uploaded and
 * saved. Every change goes through the presenter, and each success callback calls refreshData, so
 * the list is always reloaded from the presenter rather than edited in place. The rename and pick
 * flows leave the screen and come back through onActivityResult, with request codes 250 and 519
 * tying each result to its action. The ending of a download comes back as a ProductDownloadEvent,
 * which also triggers a reload.
 */
package com.obrinia.aitici.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.app.download.AppDownloader;
import com.obrinia.aitici.databinding.FragmentWorksBinding;
import com.obrinia.aitici.event.ProductDownloadEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.activity.EditRecordNameActivity;
import com.obrinia.aitici.ui.activity.MineProductActivity;
import com.obrinia.aitici.ui.presenter.WorksPresenter;
import com.obrinia.aitici.ui.view.WorksView;
import com.obrinia.aitici.weight.adapter.ProductAdapter;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.video.VideoPlayActivity;
import com.obrinia.http.surpport.UploadFileResponse;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorksFragment extends BaseMvpFragment<FragmentWorksBinding, WorksPresenter> implements WorksView {

    /**
     * Read back from the arguments in initView; a value above zero shows the upload entry and is
     * sent as "id" when saving an upload.
     */
    long taiId;

    ProductAdapter mAdapter;
    /**
     * Filled from the picker result; only the first entry is read, and it goes through
     * Long.parseLong, so it must be a whole-number string.
     */
    List<String> durationList;

    /**是否要专属一个 音视频标体 的资源*/
    boolean isSubTb;
    /**是否显示返回按钮*/
    boolean isForActivity;

    /**
     * The system re-creates the fragment through this constructor and hands back the arguments
     * that the other constructors keep.
     */
    public WorksFragment() {
    }

    /**
     * Values are stored in the arguments bundle as well as the fields, so a fragment re-created
     * through the no-argument constructor gets them back in initView.
     */
    public WorksFragment(long taiId) {
        this.taiId = taiId;
        this.isSubTb = taiId > 0;
        setArguments(new Bundle());
        requireArguments().putLong("taiId", taiId);
    }

    public WorksFragment(boolean isForActivity) {
        this.isForActivity = isForActivity;
        setArguments(new Bundle());
        requireArguments().putBoolean("isForActivity", isForActivity);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The fields are reloaded because they are empty after re-creation; a missing key yields 0
        // or false, which hides the upload entry and the return button.
        taiId = requireArguments().getLong("taiId");
        isSubTb = taiId > 0;
        isForActivity = requireArguments().getBoolean("isForActivity");
        mBinding.layReturn.setVisibility(isForActivity ? View.VISIBLE : View.GONE);
        setFragmentTitle(R.string.mine_product);

        initRecyclerView();

        mBinding.layLocalUpload.setVisibility(!isSubTb ? View.GONE : View.VISIBLE);
        mBinding.smartRefreshLayout.setOnRefreshListener((refreshLayout) -> refreshData());
    }

    public static void actionStart(Activity activity, long taiId) {
        Intent starter = new Intent(activity, MineProductActivity.class);
        starter.putExtra("LONG", taiId);
        activity.startActivity(starter);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setFakeStatusParams(View statusBar) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(statusBar, Color.parseColor("#0F141F"), 255);
    }

    /**
     * Asks for type "5" items filtered by taiId; the answer arrives in getTaibenShotListSuccess,
     * which also ends the pull-to-refresh animation.
     */
    void refreshData() {
        mPresenter.getTaibenShotList(new MapParamsBuilder()
                .putIntegerNoZero("taiId", taiId)
                .put("type", "5")
                .get());
    }

    private void initRecyclerView() {
        // 设置适配器
        mAdapter = new ProductAdapter(null);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Only views registered here reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.evDelete, R.id.evEdit, R.id.ivIcon, R.id.evDownload, R.id.evDownloading);
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.evEdit: {
                    // The position is kept so that onActivityResult can find the same item when
                    // the rename screen returns with request code 250.
                    tempPst = position;
                    MediaModel model = mAdapter.getData().get(position);
                    EditRecordNameActivity.actionStartForResult(this, model.getSourceName(), 250);
                    break;
                }
                case R.id.evDelete: {
                    TextTipDialog deleteDialog = new TextTipDialog(mActivity, string(R.string.tip_delete_Pro),"");
                    // Deletion goes ahead only when the dialog emits 1.
                    deleteDialog.subscribe((integer) -> {
                        if (integer == 1) {
                            tempPst = position;
                            MediaModel model = mAdapter.getData().get(position);
                            // Items without a source URL are not sent for deletion.
                            if (!TextUtils.isEmpty(model.getSourceUrl())) {
                                delete(model);
                            }
                        }
                    });
                    deleteDialog.show();
                    break;
                }
                case R.id.ivIcon: {
                    MediaModel model = mAdapter.getData().get(position);
                    String url = model.getSourceUrl();
                    // The size is shown with an "M" suffix, so a size of 12.5 is passed as
                    // "12.5M".
                    VideoPlayActivity.actionStart(mActivity, url, model.getSourceSize() + "M");
                    break;
                }
                case R.id.evDownload: {
                    MediaModel model = mAdapter.getData().get(position);
                    String targetPath = AppPath.createDownloadSavePath(model);
                    // If a file already exists at the computed save path, the download is not
                    // started and the path is shown in a toast.
                    if (new File(targetPath).exists()) {
                        ToastUtils.showShort(getString(R.string.video_exist) + targetPath);
                        return;
                    }
                    // Status 2 is set and redrawn before the download starts; the download event
                    // later triggers a reload from the presenter.
                    model.setStatus(2);
                    mAdapter.notifyDataSetChanged();
                    AppDownloader.executeDownloadMedia(model.getSourceUrl(), targetPath, model);
                    break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the rename and picker screens.
        refreshData();
    }

    private void delete(MediaModel model) {
        // The single item id is sent under the key "ids"; deleteSourceSuccess reloads the list.
        mPresenter.deleteSource(new MapParamsBuilder()
                .put("ids", model.getId())
                .get());
    }

    @Override
    public void getTaibenShotListSuccess(List<MediaModel> list) {
        // The adapter's own data list is cleared and refilled, so a null result leaves the list
        // empty.
        mAdapter.getData().clear();
        if (list != null) {
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mBinding.smartRefreshLayout.finishRefresh();

        //num<=3, 提示文字
        boolean showTip = list != null && list.size() != 0 && list.size() <= 3;
        // The tip is shown only for one to three items: 0 or 4 items hide it, 3 shows it.
        mBinding.tvTipText.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteSourceSuccess() {
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 250) {
            String name = data.getStringExtra("STR");
            MediaModel model = mAdapter.getData().get(tempPst);
            if (model != null) {
                mPresenter.updateShotName(new MapParamsBuilder()
                        .put("id", model.getId())
                        .put("name", name)
                        .get());
            }
        }
        // A result from the video picker started in onBindClick.
        if (requestCode == 519) {
            List<String> mSelectList = ImagePickController.getMediaPathArrayListFromIntent(mActivity, data);
            durationList = ImagePickController.getMediaDurationArrayListFromIntent(mActivity, data);
            // An upload is requested only when at least one path came back.
            if (mSelectList.size() > 0) {
                List<File> fileList = createFileList(mSelectList);
                if (!fileList.isEmpty()) {
                    mPresenter.uploadMultiFiles(fileList);
                }
            }
        }
    }

    /**
     * Wraps each path in a File without checking that it exists; a null list gives an empty list.
     */
    private List<File> createFileList(List<String> mSelectList) {
        List<File> list = new ArrayList<>();
        if (mSelectList != null) {
            for (String path: mSelectList) {
                list.add(new File(path));
            }
        }
        return list;
    }

    @Override
    public void uploadMultiFilesSuccess(List<UploadFileResponse> fileResponseList) {
        if (fileResponseList != null && !fileResponseList.isEmpty()) {
            // Only the first uploaded file and the first picked duration are used, matching a pick
            // started with a count of 1.
            UploadFileResponse fileResponse = fileResponseList.get(0);
            long durationMills = Long.parseLong(durationList.get(0));
            // Bytes become megabytes by float division and are then rounded half-up to two places,
            // e.g. 5,767,168 bytes gives 5.5, and 1.234567 gives 1.23.
            BigDecimal size = BigDecimal.valueOf((float) fileResponse.getSize() / 1024 / 1024);
            double targetSize = size.setScale(2, RoundingMode.HALF_UP).doubleValue();
            // The uploaded path is sent as both shotUrl and content, and type 5 matches the list
            // query, so the new item shows up on the next refresh.
            mPresenter.saveLocalTaibenShotUrl(new MapParamsBuilder()
                    .put("id", taiId)
                    .put("type", 5)
                    .put("sourceName", fileResponse.getFileName())
                    .put("shotUrl", fileResponse.getOssPath())
                    .put("content", fileResponse.getOssPath())
                    .put("sourceSize", targetSize)
                    .put("duration", durationMills)
                    .get());
        }
    }

    @Override
    public void saveLocalTaibenShotUrlSuccess(MediaModel model) {
        // Reloads the list so the newly saved item appears.
        refreshData();
    }

    @Override
    public void updateShotNameSuccess() {
        // Reloads so the list shows the new name.
        refreshData();
    }

    /** A download started here has ended: the list shows whether the file is there now. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(ProductDownloadEvent event) {
        refreshData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View[] getClickViews() {
        // The views listed here are the ones whose clicks reach onBindClick.
        return new View[]{
                mBinding.layLocalUpload,
                mBinding.layReturn
        };
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }

        switch (v.getId()) {
            case R.id.layLocalUpload:
                // Camera permission is requested before the picker opens; if it is denied, a toast
                // is shown instead.
                addDisposable(mPermissions
                        .request(PermissionKeys.PERMISSIONS_CAMERA)
                        .as(bindAutoDispose())
                        .subscribe((Boolean permission) -> {
                            if (permission) {
                                // Request code 519 is matched in onActivityResult.
                                ImagePickController.startPickVideo(mActivity, 1, 519);
                            } else {
                                ToastUtils.showLong(R.string.permission_denied);
                            }
                        }));
                break;
            case R.id.layReturn:
                // The return button is visible only when isForActivity was set, and it closes the
                // host activity.
                mActivity.finish();
        }
    }

    /**
     * Index of the item being renamed or deleted, set in the child click listener.
     */
    int tempPst;

}
