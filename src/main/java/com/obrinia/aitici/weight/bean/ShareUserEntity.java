/*
 * Holds two strings, nickName and tel, with Lombok-generated accessors and equality.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class ShareUserEntity {
    String nickName;
    String tel;
}
