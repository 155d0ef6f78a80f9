package com.obrinia.im.entity.vo;

import lombok.Data;

/**
 * A contact as shown in a list: id, nickname and avatar.
 */
@Data
public class ContactVo {
    String id;
    String nickName;
    String icon;
}
