/*
 * Drives MediaView: it saves settings, pages through media items, loads a label list, and
 * downloads a media file to external storage. The network calls follow one pattern: unwrap the
 * result with RxHelper.handleResult, bind to the view, hide the loading dialog, and report errors
 * as a long toast. The helpers createTabListData, clipString and createImageList turn server
 * results into plain strings for tab titles and an image list. reqDownloadFile skips the download
 * when the target file already exists; otherwise it reports start, progress, error and completion
 * to MediaView.
 */
package com.obrinia.aitici.ui.presenter;

import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.aitici.ui.view.MediaView;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.component.DownloadListenerAdapter;
import com.obrinia.base.component.FileDownLoader;
import com.obrinia.base.utils.FileUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.google.common.collect.Lists;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MediaPresenter extends BasePresenter<MediaView> {

    public MediaPresenter(MediaView mView) {
        super(mView);
    }

    /**
     * This never shows the loading dialog itself. On success the view only has its dialog hidden
     * and gets no other callback.
     */
    public void saveAppSetting(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().saveAppSetting(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object list) {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }


    public void reqMediaPage(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().reqMediaPage(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<PageBean<MediaModel>>(mView) {
                    @Override
                    protected void _onNext(PageBean<MediaModel> list) {
                        mView.hideLoadingDialog();
                        mView.reqMediaPageSuccess(list);
                    }
                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }


    public void reqLabelList() {

         mDisposable.add(HttpManager.serviceApi().reqCreationLabelList(getToken())
                 .compose(RxHelper.handleResult())
                 .as(mView.bindAutoDispose())
                 .subscribeWith(new AppSubscriber<List<ItemTabBean>>(mView) {
                     @Override
                     protected void _onNext(List<ItemTabBean> list) {
                         mView.hideLoadingDialog();
                         mView.reqLabelListSuccess(list);
                     }
                     @Override
                     protected void _onError(String msg) {
                         mView.hideLoadingDialog();
                         ToastUtils.showLong(msg);
                     }
                 })
         );
    }

    /**
     * Builds one title per label, in input order. A label named "Product Demo" with num 3 becomes
     * "Produc..(3)". A num of zero or less adds no count.
     */
    public List<String> createTabListData(List<ItemTabBean> result) {
        List<String> titles = Lists.newArrayList();
        for (ItemTabBean bean : result){
            String name= clipString(bean.getTypeName());
            if (bean.getNum() > 0 ){
                name = name+"("+bean.getNum()+")";
            }
            titles.add(name);
        }
        return titles;
    }

    /**
     * Names of up to six characters are kept as they are. Longer ones are cut to six characters
     * and get two dots, so "Interview" becomes "Interv..".
     */
    String clipString(String name) {
        return name.length() > 6 ? name.substring(0,6)+".." : name;
    }

    /**
     * Collects each model's source URL in the same order, giving exactly one entry per model.
     */
    public List<String> createImageList(List<MediaModel> result) {
        List<String> imageSource= Lists.newArrayList();
        for (MediaModel model : result){
            imageSource.add(model.getSourceUrl());
        }
        return imageSource;
    }

    /**
     * The target path is the name FileUtils.splitFileName gives for the URL, placed in a fixed
     * folder at the root of external storage. Two URLs that yield the same name therefore share
     * one path.
     */
    public void reqDownloadFile(MediaModel model) {
        String url = model.getSourceUrl();
        String appDownloadDir = FileUtils.combineDirPath(Environment.getExternalStorageDirectory().getAbsolutePath(), "TICIBAO");
        String name = FileUtils.splitFileName(url);
        String filePath = FileUtils.combineFilePath(appDownloadDir,name);
        boolean exist = new File(filePath).exists();
        // An existing file is reported through fileExist and no download starts, so the view gets
        // no fileDownloadStart for it.
        if (exist){
            mView.fileExist(model);
            return;
        }
        mView.fileDownloadStart();
        FileDownLoader.executeDownload(url, filePath, new DownloadListenerAdapter() {
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The task is paused before the view is told about the error.
                task.pause();
                mView.onDownloadError();
            }
            @Override
            protected void completed(BaseDownloadTask task,String filePath) {
                mView.onDownloadCompleted(filePath);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percent is computed in float, then truncated to an int. For example, 512 of 2048
                // bytes gives 25. An unknown total reports nothing.
                if (totalBytes <= 0) {
                    return;
                }
                mView.onDownloadProgress((int) (1f*soFarBytes/totalBytes*100f));
            }
        });
    }
}
