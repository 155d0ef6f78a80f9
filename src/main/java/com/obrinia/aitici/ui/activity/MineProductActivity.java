/*
 * Lists the user's product shots for a taiId and lets each row be deleted, renamed, played or
 * downloaded. When taiId is positive it also lets the user pick a local video and upload it.
 * Server calls go through the presenter, and each success callback that changes data (delete,
 * rename, save) ends in refreshData, which reloads the whole list. Download and upload progress
 * arrive through listeners that are registered in initView and removed in onDestroy. Download rows
 * are matched by server id and upload rows by the bound model object. A picked video first appears
 * as a placeholder row at the top, is uploaded, and is then saved to the server with the returned
 * URL.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.app.download.AppDownloadListener;
import com.obrinia.aitici.app.download.AppDownloader;
import com.obrinia.aitici.app.download.DownloadBean;
import com.obrinia.aitici.app.upload.AppUploadListener;
import com.obrinia.aitici.app.upload.AppUploader;
import com.obrinia.aitici.app.upload.UploadBean;
import com.obrinia.aitici.databinding.ActivityProductListBinding;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.presenter.ProductListPresenter;
import com.obrinia.aitici.ui.view.ProductListView;
import com.obrinia.aitici.weight.adapter.ProductAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.aitici.weight.view.TipEmptyView;
import com.obrinia.base.base.mvp.BaseMvpActivity;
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

public class MineProductActivity extends BaseMvpActivity<ActivityProductListBinding, ProductListPresenter> implements ProductListView, AppDownloadListener, AppUploadListener {

    /**
     * taiId travels as "LONG". A value of 0 or less hides the local upload entry.
     */
    public static void actionStart(Activity acty, long taiId){
        Intent intent = new Intent(acty, MineProductActivity.class);
        intent.putExtra("LONG", taiId);
        acty.startActivity(intent);
        AnimatorController.startFromRight(acty);
    }

    @Override
    protected void setStatusBarAboveM(View view) {
        super.setStatusBarAboveM(view);
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(view, Color.parseColor("#0F141F"), 0xff);
    }

    boolean isSubTb;
    long taiId = 0L;
    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        taiId = getIntent().getLongExtra("LONG", 0);
        isSubTb = taiId > 0;
        return false;
    }

    ItemBean tbBean;
    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.mine_product));
        initRecyclerView();
        mBinding.layLocalUpload.setVisibility(isSubTb?View.VISIBLE:View.GONE);
        refreshData();
        // The item detail fills tbBean, which supplies the name and folder fields of upload
        // placeholder rows. Until it arrives, those fields are empty strings.
        mPresenter.getItemDetail(new MapParamsBuilder().put("taibenId", taiId).put("type", 1).get());
        AppDownloader.registerAppDownloadListener(this);
        AppUploader.registerAppDownloadListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppDownloader.unRegisterAppDownloadListener(this);
        AppUploader.unRegisterAppDownloadListener(this);
    }

    void refreshData(){
        // The type value matches the 5 sent with saveLocalTaibenShotUrl after an upload.
        mPresenter.getTaibenShotList(new MapParamsBuilder()
                .putIntegerNoZero("taiId", taiId)
                .put("type", "5").get());
    }

    ProductAdapter mAdapter;
    private void initRecyclerView() {
        mAdapter = new ProductAdapter(null);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.evDelete, R.id.evEdit, R.id.ivIcon, R.id.evDownload, R.id.evDownloading);
        mAdapter.setOnItemChildClickListener((adapter, view, pst)->{
            switch (view.getId()){
                case R.id.evDelete:{
                    TextTipDialog dialog = new TextTipDialog(mActivity, string(R.string.tip_delete_Pro), "");
                    dialog.subscribe(integer -> {
                        if(integer==1){
                            // Rows whose sourceUrl is empty are left in place even after the user
                            // confirms.
                            tempPst = pst;
                            MediaModel bean = mAdapter.getData().get(pst);
                            if(!TextUtils.isEmpty(bean.getSourceUrl())) delete(bean);
                        }
                    });
                    dialog.show();
                }
                break;
                case R.id.evEdit:{
                    // tempPst remembers the row for the 250 result in onActivityResult. The list
                    // must not be reloaded while the rename screen is open, or the position may
                    // name a different row.
                    tempPst = pst;
                    EditRecordNameActivity.actionStartForResult(mActivity, mAdapter.getData().get(pst).getSourceName(), 250);
                }
                break;
                case R.id.ivIcon:{
                    MediaModel bean = mAdapter.getData().get(pst);
                    String url = bean.getSourceUrl();
                    // The size is shown with "M" appended, e.g. 1.5 becomes "1.5M".
                    VideoPlayActivity.actionStart(mActivity, url,bean.getSourceSize()+"M");
                }
                break;
                case R.id.evDownload:{
                    MediaModel item = mAdapter.getData().get(pst);
                    String savePath = AppPath.createDownloadSavePath(item);
                    // If a file already exists at the save path, the download is skipped and a
                    // toast shows that path.
                    if(new File(savePath).exists()){
                        ToastUtils.showShort(getString(R.string.video_exist)+savePath);
                        return;
                    }
                    // Status 2 marks a row as downloading. onDownloadComplete later sets 1 and
                    // onDownloadError sets 0.
                    item.setStatus(2);
                    item.setProgress(0);
                    mAdapter.notifyDataSetChanged();
                    DownloadBean downloadBean = new DownloadBean();
                    downloadBean.setBind(item);
                    downloadBean.setSavePath(savePath);
                    // Type 2 is what every listener callback here checks, so only beans tagged 2
                    // update this list.
                    downloadBean.setType(2);
                    downloadBean.setUrl(item.getSourceUrl());
                    AppDownloader.executeDownload(downloadBean);
                }
                break;
                default:break;
            }
        });
        TipEmptyView emptyView = new TipEmptyView(mActivity);
        emptyView.setText(string(R.string.tip_production_list));
        mAdapter.setEmptyView(emptyView);
    }
    private void delete(MediaModel bean) {
        mPresenter.deleteSource(new MapParamsBuilder().put("ids", bean.getId()).get());
    }

    @Override
    public void getTaibenShotListSuccess(List<MediaModel> list) {
        mAdapter.getData().clear();
        if(list!=null)mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
        // The tip shows only for 1 to 3 items. An empty list or 4 or more items hides it.
        boolean tip = list!=null && list.size()>0 && list.size()<=3;
        mBinding.tvTipText.setVisibility(tip?View.VISIBLE:View.GONE);
    }
    int tempPst;

    @Override
    public void deleteSourceSuccess() {
        refreshData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=RESULT_OK) return;
        if(requestCode==250){
            String name = data.getStringExtra("STR");
            MediaModel model = mAdapter.getData().get(tempPst);
            if(model!=null){
                mPresenter.updateShotName(new MapParamsBuilder().put("id",model.getId())
                        .put("name", name)
                        .get());
            }
        }
        if(requestCode == 519){
            List<String> filePaths = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            durationList = ImagePickController.getMediaDurationArrayListFromIntent(this, data);
            if(filePaths.size()>0){
                String path = filePaths.get(0);
                MediaModel model = new MediaModel();
                // The placeholder has no server id yet. It is swapped out when refreshData reloads
                // the list after the save.
                model.setId(Long.MAX_VALUE);
                model.setProgress(0);
                model.setSourceName(new File(path).getName());
                // Bytes are converted to megabytes rounded to two places, e.g. 3,670,016 bytes
                // gives 3.5.
                model.setSourceSize(BigDecimal.valueOf(new File(path).length()/1024f/1024f).setScale(2, RoundingMode.HALF_UP).doubleValue());
                model.setStatus(3);
                // An empty duration counts as 0. Milliseconds become whole seconds, e.g. "65432"
                // gives 65.
                long duration = TextUtils.isEmpty(durationList.get(0))?0:Long.parseLong(durationList.get(0));
                model.setTimes((int) (duration/1000));
                model.setSourceUrl(path);
                model.setTaibenName(tbBean==null?"":tbBean.getTitle());
                model.setTaibenFoldName(tbBean==null?"":tbBean.getTaibenFoldName());

                // The row is inserted at the top, and onUploadProgress and onUploadComplete find
                // it again through this same model object.
                mAdapter.getData().add(0, model);
                mAdapter.notifyDataSetChanged();
                // 执行上传
                UploadBean uploadBean = new UploadBean();
                uploadBean.setBind(model);
                uploadBean.setLocalPath(path);
                uploadBean.setType(2);
                AppUploader.executeUpload(uploadBean);
            }
        }
    }
    /**
     * Kept as a field because uploadMultiFilesSuccess reads its first entry after the pick result
     * is handled.
     */
    List<String> durationList;


    /**
     * A null list gives an empty list.
     */
    private List<File> createFileList(List<String> fileList){
        List<File> files = new ArrayList<>();
        if(fileList!=null)for(String path:fileList){
            files.add(new File(path));
        }
        return files;
    }

    @Override
    public void updateShotNameSuccess() {
        refreshData();
    }


    @Override
    public void uploadMultiFilesSuccess(List<UploadFileResponse> list) {
        if(list!=null && !list.isEmpty()){
            UploadFileResponse first = list.get(0);
            // The duration comes from the video last picked in onActivityResult. The size is
            // converted to megabytes the same way as for the placeholder row.
            long duration = Long.parseLong(durationList.get(0));
            double parseSize = BigDecimal.valueOf(first.getSize() /1024f/1024f).setScale(2, RoundingMode.HALF_UP).doubleValue();
            mPresenter.saveLocalTaibenShotUrl(new MapParamsBuilder().put("id", taiId)
                    .put("type", 5)
                    .put("sourceName", first.getFileName())
                    .put("shotUrl", first.getOssPath())
                    .put("content", first.getOssPath())
                    .put("sourceSize", parseSize)
                    .put("duration", duration)
                    .put("times",(duration/1000)).get());
        }
    }

    @Override
    public void saveLocalTaibenShotUrlSuccess(MediaModel model) {
        refreshData();
    }

    @Override
    public void getItemDetailSuccess(ItemBean tb) {
        this.tbBean = tb;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.layLocalUpload};
    }

    @Override
    protected void onBindClick(View view) {
        if(!clickable())return;
        switch (view.getId()){
            case R.id.layLocalUpload:{
                // The camera permission must be granted before the picker opens. The picker is
                // limited to one video, and request code 519 is matched in onActivityResult.
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA)
                        .as(bindAutoDispose()).subscribe(b->{
                            if(b) ImagePickController.startPickVideo(mActivity,1,519);
                            else ToastUtils.showLong(R.string.permission_denied);
                        }));
            }
            break;
            default:break;
        }
    }


    @Override
    public void onDownloadError(DownloadBean downloadBean, String err) {
        // On a failed download, the row found by server id goes back to status 0. A row no longer
        // in the list is ignored.
        if(downloadBean.getType()==2){
            ToastUtils.showShort("下载错误,请稍后再试");
            MediaModel bind = (MediaModel) downloadBean.getBind();
            int index = mAdapter.indexOfSeverId(bind.getId());
            if(index>=0){
                mAdapter.getData().get(index).setStatus(0);
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onDownloadProgress(DownloadBean downloadBean, int progress) {
        if(downloadBean.getType()==2){
            MediaModel model = (MediaModel) downloadBean.getBind();
            // Progress is applied on the UI thread. The index is looked up there as well.
            runOnUiThread(()-> {
                // If the list was reloaded and the row is gone, the update is dropped.
                int index = mAdapter.indexOfSeverId(model.getId());
                if(index<0) return;
                mAdapter.getData().get(index).setProgress(progress);
                mAdapter.notifyItemChanged(index);
            });
        }
    }


    @Override
    public void onDownloadComplete(DownloadBean downloadBean, String path) {
        if(downloadBean.getType()==2){
            MediaModel bind = (MediaModel) downloadBean.getBind();
            int index = mAdapter.indexOfSeverId(bind.getId());
            if(index>=0){
                mAdapter.getData().get(index).setStatus(1);
                mAdapter.notifyItemChanged(index);
            }
        }
    }



    @Override
    public void onUploadProgress(UploadBean bean, int progress) {
        if(bean.getType()==2){
            MediaModel bind = (MediaModel) bean.getBind();
            // The row is looked up by the bound model rather than by id, since the placeholder's
            // id is Long.MAX_VALUE. The position is taken before the update is posted to the UI
            // thread.
            int mPst = mAdapter.indexOf(bind);
            if(mPst>=0) runOnUiThread(()-> {
                mAdapter.getData().get(mPst).setProgress(progress);
                mAdapter.notifyItemChanged(mPst);
            });
        }
    }

    @Override
    public void onUploadComplete(UploadBean bean, String url) {
        if(bean.getType()==2){
            MediaModel bind = (MediaModel) bean.getBind();
            int index = mAdapter.indexOf(bind);
            if(index>=0){
                // Seconds are turned back into milliseconds, e.g. 65 gives 65000, and "times"
                // divides again to 65. The sub-second part was already lost when the placeholder
                // was built.
                long duration = bind.getTimes()*1000;
                mPresenter.saveLocalTaibenShotUrl(new MapParamsBuilder().put("id", taiId)
                        .put("type", 5)
                        .put("sourceName", bind.getSourceName())
                        .put("shotUrl", url)
                        .put("content", url)
                        .put("sourceSize", bind.getSourceSize())
                        .put("duration", duration)
                        .put("times",(duration/1000)).get());
            }
        }
    }
}
