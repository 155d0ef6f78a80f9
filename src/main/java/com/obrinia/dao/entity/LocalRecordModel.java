/*
 * Persists one row of the recording list through greenDAO, one column per field. The generated DAO
 * reads and writes each column through these getters and setters, and rebuilds rows from a cursor
 * with the full constructor. A record starts local with no httpPath and status 0, and callers move
 * it through the transfer states with setStatus and setTemp5. isLocal answers from httpPath alone,
 * and status is a separate column: no setter here changes the other, so callers set the two
 * separately.
 */
package com.obrinia.dao.entity;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A recording made for a script (taiben), or a shot on the server shown in the same list.
 * status: 0 local (can upload), 1 on the server (can download), 3 uploading, 4 downloading,
 * 5 downloaded; temp5 holds the transfer percent while status is 3 or 4.
 */
@Entity
public class LocalRecordModel {

    /**
     * A null id makes insert assign the next key, and autoincrement stops the keys of deleted rows
     * from being handed out again.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Primitive longs start at 0 under the empty constructor, so an unset script, folder or bind
     * id cannot be told apart from an id of 0.
     */
    private long taibenId;
    private long folderId;
    private long bindId;
    private String folderName;
    private String taibenName;
    private String image;
    private String localPath;
    private String httpPath;
    private String name;
    private long duration;
    private long length;
    private String createTime;
    /**
     * The getter, setter and generated column all follow this spelling, so renaming the field
     * changes the stored column and needs a schema upgrade.
     */
    private long severId;
    /**
     * setStatus accepts any int without checking it against the codes in the class comment, and
     * the empty constructor leaves 0, the local state.
     */
    private int status;
    /**
     * Apart from temp5, the temp columns carry no meaning fixed by this class, so reusing one
     * means checking every place that already reads it.
     */
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private long temp5;
    private long temp6;
    private long temp7;
    private long temp8;

    /**
     * Arguments follow the field order, which is also the column order the generated DAO passes
     * from a cursor; adding or moving a field means changing both together.
     */
    public LocalRecordModel(Long id, long taibenId, long folderId, long bindId, String folderName, String taibenName, String image, String localPath, String httpPath, String name, long duration, long length, String createTime, long severId, int status, String temp1, String temp2, String temp3, String temp4, long temp5, long temp6, long temp7, long temp8) {
        this.id = id;
        this.taibenId = taibenId;
        this.folderId = folderId;
        this.bindId = bindId;
        this.folderName = folderName;
        this.taibenName = taibenName;
        this.image = image;
        this.localPath = localPath;
        this.httpPath = httpPath;
        this.name = name;
        this.duration = duration;
        this.length = length;
        this.createTime = createTime;
        this.severId = severId;
        this.status = status;
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.temp3 = temp3;
        this.temp4 = temp4;
        this.temp5 = temp5;
        this.temp6 = temp6;
        this.temp7 = temp7;
        this.temp8 = temp8;
    }

    /**
     * Leaves id null, every String null and every number 0, so a record built here is local by
     * both status and isLocal until httpPath is set.
     */
    public LocalRecordModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTaibenId() {
        return this.taibenId;
    }

    public void setTaibenId(long taibenId) {
        this.taibenId = taibenId;
    }

    public long getFolderId() {
        return this.folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getBindId() {
        return this.bindId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTaibenName() {
        return this.taibenName;
    }

    public void setTaibenName(String taibenName) {
        this.taibenName = taibenName;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getHttpPath() {
        return this.httpPath;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getSeverId() {
        return this.severId;
    }

    public void setSeverId(long severId) {
        this.severId = severId;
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

    /** Not a column: a record without a server address exists only on this device. */
    public boolean isLocal() {
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so a record
        // whose httpPath was never set counts as local.
        return TextUtils.isEmpty(httpPath);
    }
}
