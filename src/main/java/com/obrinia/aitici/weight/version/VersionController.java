/*
 * Checks the server for a newer app version and takes the user through the update.
 * httpCheckVersion fetches a DqoVersion. When the version is not marked available, it shows either
 * a weak dialog (ignore or confirm) or a forced one (exit or confirm). Confirming calls
 * doAppUpdate, which downloads the APK inside a DownloadApkDialog, opens a web download page, or
 * reports that no address exists. The callbacks in startDownloadApk drive the dialog through the
 * shared downloadDialog and apkListener fields, so the dialog is created before the download
 * starts.
 */
package com.obrinia.aitici.weight.version;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.base.BConstance;
import com.obrinia.base.base.app.ActivityManager;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.component.DownloadListenerAdapter;
import com.obrinia.base.component.FileDownLoader;
import com.obrinia.base.utils.IntentUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.BaseVersion;
import com.obrinia.http.surpport.DResponse;
import com.obrinia.http.surpport.DqoVersion;
import com.obrinia.ui.dialog.DownloadApkDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

public class VersionController {

    /**
     * Built again on each doAppUpdate that has a file URL; the listener's completed and progress
     * callbacks write into it.
     */
    DownloadApkDialog downloadDialog;
    /** Listens to the update download; cancelling pauses the tasks it listens to, and no others. */
    DownloadListenerAdapter apkListener;

    /**
     * Supplies the disposable container that holds the version request subscription.
     */
    BasePresenter<?> mPresenter;
    /**
     * Provides the running activity for every dialog, string lookup and intent, and hides the
     * loading dialog when the request ends.
     */
    BaseView mView;


    public VersionController(BasePresenter<?> mPresenter, BaseView mView) {

        this.mPresenter = mPresenter;
        this.mView = mView;
    }

    /**
     * Sends the version request; tipText is toasted only when the server reports the version
     * available and tipText is non-empty, so an empty or null value makes an up-to-date check
     * silent.
     */
    public void httpCheckVersion(String tipText) {
        mPresenter.getDisposable().add(HttpManager.commonApi()
                .reqVersionGet(createVersionUrl())
                .compose(RxHelper.io_main())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<DResponse<DqoVersion>>(mView) {
                    @Override
                    protected void _onNext(DResponse<DqoVersion> vDResponse) {
                        mView.hideLoadingDialog();
                        DqoVersion bean = vDResponse.getResult();
                        // A version that is not available leads to an update prompt; isForceUpdate
                        // picks the dialog that offers no way to keep using the app.
                        if (!bean.isAvailable()) {
                            if (bean.isForceUpdate()) {
                                reqForceUpdate(bean);
                            } else {
                                reqWeakUpdate(bean);
                            }
                        } else {
                            if (!StringUtils.isEmpty(tipText)) {
                                ToastUtils.showShort(tipText);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // A failure only hides the loading dialog and shows no prompt or tip.
                        mView.hideLoadingDialog();
                    }
                }));
    }

    private void reqWeakUpdate(BaseVersion version) {
        // An empty or null description falls back to the default update tip string.
        String message = TextUtils.isEmpty(version.updateDescribe()) ?
                mView.getRunActivity().getString(R.string.tip_update_def) : version.updateDescribe();
        AlertDialog.Builder builder = new AlertDialog.Builder(mView.getRunActivity());
        builder.setMessage(message);

        // The title is the update title, a dot and the version name, so for versionName "2.1" it
        // ends in ".2.1".
        builder.setTitle(mView.getRunActivity().getString(R.string.update_title)
                + "." + version.versionName());
        builder.setNegativeButton(R.string.ignore, (dialog, which) -> {
            dialog.dismiss();
            onIgnoreWeakUpdate(version);
        });
        builder.setPositiveButton(R.string.Confirm, (dialog, which) -> {
            dialog.dismiss();
            doAppUpdate(version);
        });
        Dialog dialog = builder.create();
        // Back presses and outside taps are blocked, so one of the two buttons is the only way
        // out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onIgnoreWeakUpdate(BaseVersion bean) {
    }

    private void reqForceUpdate(BaseVersion bean) {
        String message = TextUtils.isEmpty(bean.updateDescribe()) ?
                mView.getRunActivity().getString(R.string.tip_update_def) : bean.updateDescribe();
        AlertDialog.Builder builder = new AlertDialog.Builder(mView.getRunActivity());
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setTitle(mView.getRunActivity().getString(R.string.update_title)
                + "." + bean.versionName());
        // Exit finishes every activity rather than returning to the app.
        builder.setNegativeButton(R.string.exist, (dialog, which) -> {
            dialog.dismiss();
            reqExistApp();
        });
        builder.setPositiveButton(R.string.Confirm, (dialog, which) -> {
            dialog.dismiss();
            doAppUpdate(bean);
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Picks the update route in this order: a direct APK URL, then a web download page, then a
     * toast that no address exists.
     */
    private void doAppUpdate(BaseVersion bean) {
        if (!TextUtils.isEmpty(bean.fileDownLoadUrl())) {
            String version = String.format(getString(R.string.download_apk_sub_title), bean.versionName());
            downloadDialog = new DownloadApkDialog(mView.getRunActivity(), "", version);
            // State 0 cancels, 1 installs the finished file, 2 retries; any other state is
            // ignored.
            downloadDialog.subscribe(state -> {
                switch (state) {
                    case 0:
                        if (downloadDialog.isShowing())
                            downloadDialog.dismiss();
                        // Each startDownloadApk call replaces apkListener, so after a retry this
                        // pauses only the latest attempt before all stored task data is cleared.
                        FileDownloader.getImpl().pause(apkListener);
                        FileDownloader.getImpl().clearAllTaskData();
                        break;
                    case 1:
                        String filePath = downloadDialog.getSavePath();
                        // Installing is skipped while the dialog has no saved path.
                        if (!TextUtils.isEmpty(filePath))
                            AppUtils.installApp(filePath);
                        break;
                    case 2:
                        downloadDialog.setStartLoad();
                        startDownloadApk(bean.fileDownLoadUrl());
                        break;
                    default:
                        break;
                }
            });
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();
            // The download starts as soon as the dialog shows, without waiting for a button.
            startDownloadApk(bean.fileDownLoadUrl());
        } else if (!TextUtils.isEmpty(bean.webDownLoadUrl())) {
            IntentUtils.forIntentView(mView.getRunActivity(), bean.webDownLoadUrl());
        } else {
            ToastUtils.showLong(R.string.no_update_address);
        }
    }

    private String getString(int res) {
        return mView.getRunActivity().getString(res);
    }

    /**
     * Finishing all activities is how the forced update's exit button ends the app.
     */
    private void reqExistApp() {
        ActivityManager.instance().finishAllActivity();
    }

    private void startDownloadApk(String fileDownLoadUrl) {
        ToastUtils.showLong(R.string.start_download);
        // The new listener is stored in apkListener before the download runs, so the cancel branch
        // can pause it.
        FileDownLoader.executeDownloadApk(fileDownLoadUrl, apkListener = new DownloadListenerAdapter() {

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.setError();
                }
                // The failed task is paused; a retry from the dialog starts a new download with a
                // new listener.
                task.pause();
                ToastUtils.showLong(R.string.download_error);
            }

            @Override
            protected void completed(BaseDownloadTask task, String path) {
                // An empty path is reported as a download error and nothing is installed.
                if (!TextUtils.isEmpty(path)) {
                    ToastUtils.showLong(R.string.success_download);
                    downloadDialog.setCompleted(path);
                    AppUtils.installApp(path);
                } else {
                    ToastUtils.showLong(R.string.download_error);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The byte counts go straight to the dialog as soFarBytes of totalBytes.
                downloadDialog.setProgress(soFarBytes, totalBytes);
            }
        });
    }

    private String createVersionUrl() {
        // The base address comes from the system property named by BConstance.VERSION_URL_PROPERTY
        // when it is set, and from a built-in default otherwise; the fixed version path and query
        // are appended to it.
        return System.getProperty(BConstance.VERSION_URL_PROPERTY, "http://api.example/") + "version/newVersion.php?proId=YOUR_PRO_ID&typeId=1";
    }
}
