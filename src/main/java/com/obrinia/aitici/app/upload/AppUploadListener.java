/*
 * Upload callbacks with empty default bodies, so implementers override only what they need.
 * Multi-file uploads fire start and multi-complete; single uploads fire progress and complete.
 */
package com.obrinia.aitici.app.upload;

import com.obrinia.http.surpport.UploadFileResponse;

import java.util.List;

public interface AppUploadListener {
     default void onUploadMultiStart(UploadBean bean) {}
     default void onUploadMultiComplete(UploadBean bean, List<UploadFileResponse> list) {}
     default void onUploadComplete(UploadBean bean, String path) {}
     default void onUploadProgress(UploadBean bean, int progress) {}
}
