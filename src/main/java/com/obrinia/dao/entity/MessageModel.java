/*
 * Persists one chat message through greenDAO: its routing fields, the kind of payload, the payload
 * with its length and size, and the sender's id, nickname and image. The generated DAO reads and
 * writes each column through the getters, setters and full constructor. Rows are keyed by localId,
 * assigned on insert, while messageId is a separate nullable value with no key role.
 */
package com.obrinia.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MessageModel {

    /**
     * The key is localId, not id; a null value makes insert assign it, and autoincrement keeps the
     * keys of deleted rows from returning.
     */
    @Id(autoincrement = true)
    private Long localId;
    /**
     * A nullable Long that is neither the key nor marked unique, so storing the same messageId
     * twice gives two rows unless callers check first.
     */
    private Long messageId;
    private String receiver;
    /**
     * A String here, unlike the long bindId of LocalRecordModel.
     */
    private String bindId;
    private String cmd;
    private String msgSource;
    private int code;
    private long messageTime;
    private int type;
    private String dataType;
    /**
     * A primitive boolean, so it is false under the empty constructor; SQLite stores it as an
     * integer.
     */
    private boolean readStatus;
    private String dataBody;
    /**
     * length, width and height are primitives and read 0 unless set.
     */
    private long length;
    private int width;
    private int height;
    private String senderId;
    private String senderNickName;
    private String senderUserImg;

    /**
     * Arguments follow field order, which is the order the generated DAO passes column values from
     * a cursor; adding or moving a field means changing both.
     */
    public MessageModel(Long localId, Long messageId, String receiver, String bindId, String cmd, String msgSource, int code, long messageTime, int type, String dataType, boolean readStatus, String dataBody, long length, int width, int height, String senderId, String senderNickName, String senderUserImg) {
        this.localId = localId;
        this.messageId = messageId;
        this.receiver = receiver;
        this.bindId = bindId;
        this.cmd = cmd;
        this.msgSource = msgSource;
        this.code = code;
        this.messageTime = messageTime;
        this.type = type;
        this.dataType = dataType;
        this.readStatus = readStatus;
        this.dataBody = dataBody;
        this.length = length;
        this.width = width;
        this.height = height;
        this.senderId = senderId;
        this.senderNickName = senderNickName;
        this.senderUserImg = senderUserImg;
    }

    /**
     * Leaves localId and messageId null, readStatus false and every number 0.
     */
    public MessageModel() {
    }

    public Long getLocalId() {
        return this.localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getBindId() {
        return this.bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getMsgSource() {
        return this.msgSource;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getMessageTime() {
        return this.messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Named getReadStatus rather than isReadStatus; the generated DAO calls it by this name, so
     * renaming it breaks the DAO.
     */
    public boolean getReadStatus() {
        return this.readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getDataBody() {
        return this.dataBody;
    }

    public void setDataBody(String dataBody) {
        this.dataBody = dataBody;
    }

    public long getLength() {
        return this.length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderNickName() {
        return this.senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getSenderUserImg() {
        return this.senderUserImg;
    }

    public void setSenderUserImg(String senderUserImg) {
        this.senderUserImg = senderUserImg;
    }
}
