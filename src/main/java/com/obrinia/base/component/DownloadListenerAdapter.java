/*
 * FileDownloadListener base that leaves pending and paused as no-ops and logs warn. Subclasses
 * must implement progress and error. completed is redirected to an overload that also receives the
 * save path stored earlier through setSavePath.
 */
package com.obrinia.base.component;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public abstract class DownloadListenerAdapter extends FileDownloadListener {

    /**
     * Only held so it can be passed to completed. It stays null unless setSavePath is called
     * before the download finishes.
     */
    private String savePath;

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Passes on whatever savePath holds at completion time, which is null if it was never set.
        completed(task, savePath);
    }

    protected abstract void completed(BaseDownloadTask task, String savePath);

    @Override
    protected void warn(BaseDownloadTask task) {
        Log.v("ly", "warn --");
    }

    @Override
    protected abstract void error(BaseDownloadTask task, Throwable e);
}
