package com.obrinia.http.surpport;

import com.blankj.utilcode.util.AppUtils;

import lombok.Getter;

/**
 * The newest version the version server knows:
 * {"ver_code": 3, "ver_name": "1.2.0", "forceUpdate": false, "updateDescribe": "...",
 * "fileDownLoadUrl": "...", "webDownLoadUrl": "..."}.
 */
public class DqoVersion implements BaseVersion {

    @Getter
    private int ver_code;
    @Getter
    private String ver_name;
    @Getter
    private boolean forceUpdate;
    private String updateDescribe;
    private String fileDownLoadUrl;
    private String webDownLoadUrl;

    /**
     * True when the installed app is already this version or newer.
     */
    public boolean isAvailable() {
        return ver_code <= AppUtils.getAppVersionCode();
    }

    @Override
    public String updateDescribe() {
        return updateDescribe;
    }

    @Override
    public String versionName() {
        return ver_name;
    }

    @Override
    public String fileDownLoadUrl() {
        return fileDownLoadUrl;
    }

    @Override
    public String webDownLoadUrl() {
        return webDownLoadUrl;
    }
}
