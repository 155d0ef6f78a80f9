package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class ShareUserBean {
    private long id;
    private long userId; //用户ID
    private String userName; //用户名
    private long shareUserId; //分享用户ID
    private String shareUserName; //分享用户名
    private String nickName; //用户名
    private long taiId; //台词ID
    private String shareUserImg;
    private String addTime; //添加时间
    private String title; //标题
}
