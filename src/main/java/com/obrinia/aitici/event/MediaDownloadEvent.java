/*
 * Public fields pair a LocalRecordModel with a save path and an int status.
 */
package com.obrinia.aitici.event;

import com.obrinia.dao.entity.LocalRecordModel;

public class MediaDownloadEvent {
    public LocalRecordModel model;
    public String savePath;
    public int status;
}
