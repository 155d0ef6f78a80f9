/*
 * Callbacks reporting a tracked download's percentage progress, saved file path or error message.
 */
package com.obrinia.aitici.app.download;

public interface AppDownloadListener {
    void onDownloadComplete(DownloadBean bean, String savePath);
    void onDownloadError(DownloadBean bean, String message);
    void onDownloadProgress(DownloadBean bean, int progress);
}
