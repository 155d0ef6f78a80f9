package com.obrinia.http.surpport;

import lombok.Getter;

/**
 * One stored upload: its address, its file name and its size in bytes.
 */
@Getter
public class UploadFileResponse {
    private String ossPath;
    private String fileName;
    private long size;
}
