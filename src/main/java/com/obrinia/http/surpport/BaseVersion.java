package com.obrinia.http.surpport;

/**
 * A published version of the app, as the update dialogs show it.
 */
public interface BaseVersion {

    String updateDescribe();

    String versionName();

    /**
     * The APK to download and install; empty when there is none.
     */
    String fileDownLoadUrl();

    /**
     * A web page to open instead, when there is no APK.
     */
    String webDownLoadUrl();
}
