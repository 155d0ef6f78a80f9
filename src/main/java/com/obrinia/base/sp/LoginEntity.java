package com.obrinia.base.sp;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in user as the login, auto-login and user-info calls return it; LoginSp keeps it in
 * Hawk. isVip 1 means VIP until endTime ("yyyy-MM-dd HH:mm:ss").
 */
@Getter
@Setter
public class LoginEntity {
    private int id;
    private String userName;
    private String nickName;
    private String userImg;
    private String tel;
    private String userUid;
    private String token;
    private int status;
    private int isVip;
    private String endTime;
    private String addTime;
    /** The account (phone or e-mail) the user logs in with. */
    private String account;
}
