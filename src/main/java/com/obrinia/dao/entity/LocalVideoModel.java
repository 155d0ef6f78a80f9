/*
 * Persists one collected or imported video through greenDAO, one column per field, read and
 * written by the generated DAO through the getters, setters and full constructor. A fresh row has
 * status 0, ready to upload, and callers set 1 while its upload runs. Unlike LocalRecordModel,
 * progress has its own int column here, while temp5 records the source as a number. Nothing here
 * checks status or temp5 against the values the class comment lists.
 */
package com.obrinia.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A video collected from the gallery or imported. status: 0 can upload, 1 uploading;
 * temp5 is the source (1 TikTok, 2 Kuaishou, 3 local import); createTime is in seconds.
 */
@Entity
public class LocalVideoModel {

    /**
     * A null id lets insert assign the key, and autoincrement stops keys of deleted rows from
     * coming back.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * setStatus takes any int; only 0 and 1 are given a meaning above.
     */
    private int status;
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private long temp5;
    private long temp6;
    private long temp7;
    private long temp8;
    private String name;
    private String path;
    private String thumb;
    private long duration;
    private long length;
    /**
     * A long count of seconds here, whereas LocalRecordModel keeps its createTime as a String.
     */
    private long createTime;
    private int progress;

    /**
     * Parameters run in field order, status and the temp columns first, matching the order in
     * which the generated DAO reads columns from a cursor; keep the two in step when adding a
     * field.
     */
    public LocalVideoModel(Long id, int status, String temp1, String temp2, String temp3, String temp4, long temp5, long temp6, long temp7, long temp8, String name, String path, String thumb, long duration, long length, long createTime, int progress) {
        this.id = id;
        this.status = status;
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.temp3 = temp3;
        this.temp4 = temp4;
        this.temp5 = temp5;
        this.temp6 = temp6;
        this.temp7 = temp7;
        this.temp8 = temp8;
        this.name = name;
        this.path = path;
        this.thumb = thumb;
        this.duration = duration;
        this.length = length;
        this.createTime = createTime;
        this.progress = progress;
    }

    /**
     * Leaves id null and status, temp5, progress and the other numbers at 0, so a new video starts
     * as ready to upload.
     */
    public LocalVideoModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTemp1() {
        return this.temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp2() {
        return this.temp2;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public String getTemp3() {
        return this.temp3;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getTemp4() {
        return this.temp4;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public long getTemp5() {
        return this.temp5;
    }

    public void setTemp5(long temp5) {
        this.temp5 = temp5;
    }

    public long getTemp6() {
        return this.temp6;
    }

    public void setTemp6(long temp6) {
        this.temp6 = temp6;
    }

    public long getTemp7() {
        return this.temp7;
    }

    public void setTemp7(long temp7) {
        this.temp7 = temp7;
    }

    public long getTemp8() {
        return this.temp8;
    }

    public void setTemp8(long temp8) {
        this.temp8 = temp8;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLength() {
        return this.length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
