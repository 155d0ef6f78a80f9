package com.obrinia.im.entity;

import com.obrinia.im.entity.model.CMD;

import lombok.Data;

/**
 * An IM message: its command, code (Code.SENDING while a local message is being sent, 0 normal),
 * receiver, sender, creation time in milliseconds and content.
 */
@Data
public class ImBean<T> {
    CMD cmd;
    int code;
    String receiver;
    ImUser sender;
    long createTime;
    T content;
}
