/*
 * Starts file downloads through the FileDownloader library in one of two ways. Media downloads are
 * not tracked: their outcome is shown as a toast and posted on EventBus as a ProductDownloadEvent.
 * Tracked downloads get a sequential id and are stored in a static map. Library callbacks then
 * update the stored bean and pass the change to every registered AppDownloadListener. In each
 * callback the bean is updated before listeners are notified, so listeners always read the new
 * status and progress.
 */
package com.obrinia.aitici.app.download;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.event.ProductDownloadEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.base.component.DownloadListenerAdapter;
import com.obrinia.base.component.FileDownLoader;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.SmallUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppDownloader extends FileDownLoader {

    /**
     * Next id handed out by executeDownload. It starts at 1 and goes up by one for each tracked
     * download, so ids are not reused within a process.
     */
    static int id = 1;
    /**
     * Tracked beans keyed by id. The map holds the caller's own bean object, so the handle methods
     * change the instance the caller and listeners already hold.
     */
    static HashMap<Integer, DownloadBean> downloadMap = new HashMap<>();
    /**
     * Listeners are called in registration order. An instance added twice is called twice.
     */
    static List<AppDownloadListener> mListeners = new ArrayList<>();

    /**
     * The model is carried in every posted event so subscribers can match the result to their
     * item. Status is -1 on error and 1 on success, and the saved path is included on success.
     */
    public static void executeDownloadMedia(String url, String savePath, MediaModel model) {
        DownloadListenerAdapter listenerAdapter = new DownloadListenerAdapter() {
            // Progress is ignored for media downloads, so only the final error or success is
            // reported.
            @Override
            protected void progress(BaseDownloadTask task, int soFar, int total) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ProductDownloadEvent event = new ProductDownloadEvent();
                event.model = model;
                event.status = -1;
                ToastUtils.showShort(R.string.download_error);
                EventBus.getDefault().post(event);
            }

            @Override
            protected void completed(BaseDownloadTask task, String savePath) {
                LL.V("completed:" + savePath);
                ToastUtils.showShort(R.string.tip_product_download_success);


                ProductDownloadEvent event = new ProductDownloadEvent();
                event.model = model;
                event.status = 1;
                event.savePath = savePath;
                EventBus.getDefault().post(event);
            }
        };

        // Gives the adapter the same path that is passed to setPath on the task below.
        listenerAdapter.setSavePath(savePath);

        FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setListener(listenerAdapter).start();
    }

    /**
     * Resets the bean to progress 0 and status 0, registers it under a fresh id and starts the
     * transfer. Callbacks then set status -1 on error, or status 1 with progress 100 on
     * completion.
     */
    public static void executeDownload(final DownloadBean bean) {
        DownloadListenerAdapter listenerAdapter = new DownloadListenerAdapter() {
            @Override
            protected void progress(BaseDownloadTask task, int soFar, int total) {
                // When the total size is unknown or zero, no percentage is computed or reported,
                // which also avoids dividing by zero.
                if (total <= 0) {
                    return;
                }
                // The multiplication is done in long so large files don't overflow int. For
                // example, 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50,
                // although 3,000,000,000 exceeds the int maximum.
                int progress = (int) (soFar * 100L / total);
                handleProgress(bean, progress);
                notifyDownloadProgress(bean, progress);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Listeners get a fixed message. The throwable is not passed on.
                handleError(bean, "Download Error");
                notifyError(bean, "Download Error");
            }

            @Override
            protected void completed(BaseDownloadTask task, String savePath) {
                //update MediaStore
                SmallUtils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(savePath))));
                // The file is scanned first, then the bean is marked complete, and only then are
                // listeners told.
                handleComplete(bean);
                notifyComplete(bean, savePath);
            }
        };

        listenerAdapter.setSavePath(bean.getSavePath());

        // The id must be set and stored before start, because the callbacks find the bean through
        // findById(bean.getId()).
        bean.setId(id);
        bean.setProgress(0);
        bean.setStatus(0);
        downloadMap.put(id, bean);
        id++;
        FileDownloader.getImpl().create(bean.getUrl())
                .setPath(bean.getSavePath())
                .setListener(listenerAdapter).start();
    }

    /**
     * Completion forces progress to 100 whatever percentage was last reported. Nothing happens if
     * the id is not in the map.
     */
    private static void handleComplete(DownloadBean bean) {
        DownloadBean b = findById(bean.getId());
        if (b != null) {
            b.setStatus(1);
            b.setProgress(100);
        }
    }

    /**
     * Only the status changes. Progress keeps its last reported value.
     */
    private static void handleError(DownloadBean bean, String message) {
        DownloadBean b = findById(bean.getId());
        if (b != null) {
            b.setStatus(-1);
        }
    }

    /**
     * Returns null for an id that was never registered.
     */
    static DownloadBean findById(Integer id) {
        if (downloadMap != null) {
            return downloadMap.get(id);
        }
        return null;
    }

    /**
     * Every progress callback is stored and passed to listeners, even when the percentage has not
     * changed.
     */
    private static void handleProgress(DownloadBean bean, int progress) {
        DownloadBean b = findById(bean.getId());
        if (b != null) {
            b.setProgress(progress);
        }
    }

    public static void registerAppDownloadListener(AppDownloadListener l) {
        mListeners.add(l);
    }

    /**
     * Removes the first element equal to the given listener.
     */
    public static void unRegisterAppDownloadListener(AppDownloadListener l) {
        mListeners.remove(l);
    }

    static void notifyError(DownloadBean bean, String message) {
        if (mListeners != null) {
            for (AppDownloadListener appDownloadListener : mListeners) {
                appDownloadListener.onDownloadError(bean, message);
            }
        }
    }

    static void notifyComplete(DownloadBean bean, String savePath) {
        if (mListeners != null) {
            for (AppDownloadListener appDownloadListener : mListeners) {
                appDownloadListener.onDownloadComplete(bean, savePath);
            }
        }
    }

    static void notifyDownloadProgress(DownloadBean bean, int progress) {
        if (mListeners != null) {
            for (AppDownloadListener appDownloadListener : mListeners) {
                appDownloadListener.onDownloadProgress(bean, progress);
            }
        }
    }

    public static void getDownloadList(int status) {

    }
}
