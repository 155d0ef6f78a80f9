/*
 * Runs file uploads through HttpManager's RxJava streams, with work on the io scheduler and
 * results on the Android main thread. Like the downloader, it gives each UploadBean a sequential
 * id, keeps it in a static map and notifies the registered AppUploadListeners. Single uploads
 * report percentage progress and the resulting path. Batch uploads report only start and the list
 * of responses. On failure the throwable is printed, and neither the bean nor the listeners are
 * updated.
 */
package com.obrinia.aitici.app.upload;

import com.obrinia.aitici.http.HttpManager;
import com.obrinia.http.surpport.UploadFileResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppUploader {
    static int id = 1;
    static HashMap<Integer, UploadBean> uploadMap = new HashMap<>();
    static List<AppUploadListener> mListeners = new ArrayList<>();

    /**
     * The bean's files list must be set beforehand. Its id is assigned and it is stored before the
     * request starts.
     */
    public static void executeUploadMulti(UploadBean bean) {
        List<File> fileList = bean.getFiles();
        bean.setId(id);
        bean.setProgress(0);
        bean.setStatus(0);

        uploadMap.put(id, bean);

        id++;

        // Results are delivered on the main thread. When this method runs on the main thread, the
        // completion callback therefore cannot run before notifyMultiStart below has returned.
        HttpManager.uploadMultiFiles(fileList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    handleMultiComplete(bean, list);
                    notifyMultiComplete(bean, list);
                }, Throwable::printStackTrace);

        notifyMultiStart(bean);
    }

    private static void notifyMultiStart(UploadBean bean) {

        if (mListeners != null) {
            for (AppUploadListener mListener : mListeners) {
                mListener.onUploadMultiStart(bean);
            }
        }
    }

    private static void notifyMultiComplete(UploadBean uploadBean, List<UploadFileResponse> list) {
        if (mListeners != null) {
            for (AppUploadListener mListener : mListeners) {
                mListener.onUploadMultiComplete(uploadBean, list);
            }
        }
    }

    /**
     * Marks the stored bean complete and keeps the server responses in ossPathList.
     */
    private static void handleMultiComplete(UploadBean uploadBean, List<UploadFileResponse> list) {
        UploadBean b = findById(uploadBean.getId());
        if (b != null) {
            b.setStatus(1);
            b.setProgress(100);
            b.setOssPathList(list);
        }
    }

    /**
     * Uploads the file at localPath. Listeners are told only when the whole percentage changes.
     */
    public static void executeUpload(UploadBean bean) {
        File file = new File(bean.getLocalPath());
        bean.setId(id);
        bean.setProgress(0);
        bean.setStatus(0);

        uploadMap.put(id, bean);

        id++;
        HttpManager.uploadFileWithProgress(file, (bytesRead, contentLength) -> {
            // The product is computed in long. For example, 512,000 of 2,048,000 bytes gives
            // 51,200,000 / 2,048,000 = 25.
            int progress = (int) (bytesRead * 100L / contentLength);
            // For example, with 1,000-byte steps of a 1,000,000-byte file, the first nine
            // callbacks all stay at 0, so only the first of them reaches listeners.
            boolean needNotifyListener = handleProgress(bean, progress);
            if (needNotifyListener) {
                notifyUploadProgress(bean, progress);
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    handleComplete(bean, path);
                    notifyComplete(bean, path);
                }, Throwable::printStackTrace);
    }

    /**
     * Stores the returned path as ossPath and forces progress to 100.
     */
    private static void handleComplete(UploadBean bean, String path) {
        UploadBean b = findById(bean.getId());
        if (b != null) {
            b.setStatus(1);
            b.setProgress(100);
            b.setOssPath(path);
        }
    }

    /**
     * Returns whether the percentage differs from the stored one. An untracked bean returns true,
     * so its listeners are still notified.
     */
    private static boolean handleProgress(UploadBean bean, int progress) {
        UploadBean b = findById(bean.getId());
        if (b != null) {
            boolean progressChanged = progress != b.getProgress();
            b.setProgress(progress);
            return progressChanged;
        }
        return true;
    }

    /**
     * Returns null for an id that was never registered.
     */
    static UploadBean findById(Integer id) {
        if (uploadMap != null) {
            return uploadMap.get(id);
        }
        return null;
    }

    static void notifyUploadProgress(UploadBean bean, int progress) {
        if (mListeners != null) {
            for (AppUploadListener appUploadListener : mListeners) {
                appUploadListener.onUploadProgress(bean, progress);
            }
        }
    }

    static void notifyComplete(UploadBean bean, String path) {
        if (mListeners != null) {
            for (AppUploadListener appUploadListener : mListeners) {
                appUploadListener.onUploadComplete(bean, path);
            }
        }
    }

    /**
     * Adds an upload listener. Duplicates are allowed, and each copy is called.
     */
    public static void registerAppDownloadListener(AppUploadListener l) {
        mListeners.add(l);
    }

    public static void unRegisterAppDownloadListener(AppUploadListener l) {
        mListeners.remove(l);
    }
}
