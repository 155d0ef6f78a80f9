package com.obrinia.http.core.support;

/**
 * Upload progress, called for each chunk written.
 */
public interface ProgressCallBack {

    void onProgress(long bytesWritten, long total);
}
