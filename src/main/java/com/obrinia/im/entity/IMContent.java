/*
 * Mutable holder for one chat message's content: message id, DataType kind, read flag, string
 * body, media size and dimensions, and an ack id. Every field has a plain getter and setter with
 * no checks, so values are stored exactly as given.
 */
package com.obrinia.im.entity;

import com.obrinia.im.entity.model.DataType;

public class IMContent {

    /**
     * Boxed Long, so it stays null until setMessageId is called, unlike the primitive fields,
     * which start at 0 or false.
     */
    private Long messageId;
    private DataType dataType;
    private boolean readStatus;
    private String dataBody;
    private long length; // 文件或视频相关媒体大小
    private int width; // 图片或视频的宽度
    private int height; // 图片或视频的高度
    /**
     * Holds -1 until setAckId assigns a value, so -1 marks an ack id that was never set.
     */
    private long ackId = -1L;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Long getMessageId() {
        return messageId;
    }


    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getDataBody() {
        return dataBody;
    }

    public void setDataBody(String dataBody) {
        this.dataBody = dataBody;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getAckId() {
        return ackId;
    }

    public void setAckId(long ackId) {
        this.ackId = ackId;
    }
}
