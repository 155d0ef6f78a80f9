package com.obrinia.aitici.app.download;

import lombok.Data;

/**
 * Lombok generates accessors; status is 0 while running, 1 when done, -1 on failure.
 */
@Data
public class DownloadBean {
    Object bind;
    int progress;
    int status;
    int id;
    int type;
    String url;
    String savePath;
}
