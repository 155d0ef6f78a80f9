package com.obrinia.im.entity;

import lombok.Data;

/**
 * The sender of an IM message.
 */
@Data
public class ImUser {
    String id;
    String nickName;
    String icon;
}
