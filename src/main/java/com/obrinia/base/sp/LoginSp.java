/*
 * Persists the signed-in user's profile and token, plus a few app flags, in Hawk key-value storage
 * under fixed string keys, and reads them back through static accessors. Writers put each field
 * under its key. Readers fetch the raw stored object and pass it through transform, which
 * substitutes a default when the key is absent. Logout overwrites the profile keys with zero or
 * empty values instead of removing them. The login flag, the first-launch flag and the per-user
 * tab string each use keys of their own.
 */
package com.obrinia.base.sp;

import com.orhanobut.hawk.Hawk;

/**
 * desc : 登录sp
 */
public class LoginSp {

    /**
     * 清除登录信息
     */
    public static void forLogout() {
        // Keys are overwritten with neutral values rather than deleted, so later reads return 0 or
        // "" from storage. The separate isLogin flag is not touched here.
        Hawk.put("id", 0);
        Hawk.put("userName", "");
        Hawk.put("nickName", "");
        Hawk.put("userImg", "");
        Hawk.put("tel", "");
        Hawk.put("userUid", ""); // 用户唯一识别码
        Hawk.put("token", "");
        Hawk.put("status", 0);
        Hawk.put("isVip",0);// 1:是vip用户
        Hawk.put("endTime","");
        Hawk.put("addTime","");
        Hawk.put("account", "");
    }

    /**
     * 存储登录实体
     *
     * @param entity 登录实体
     */
    public static void putLoginEntityWithoutToken(LoginEntity entity) {
        // A null entity is ignored, and whatever was stored before stays in place.
        if (entity == null) return;
        // Writes the same keys as putLoginEntity except token, so a stored token survives a
        // profile update made this way.
        Hawk.put("id", entity.getId());
        Hawk.put("userName", entity.getUserName());
        Hawk.put("nickName", entity.getNickName());
        Hawk.put("userImg", entity.getUserImg());
        Hawk.put("tel", entity.getTel());
        Hawk.put("userUid", entity.getUserUid());
        Hawk.put("status", entity.getStatus());
        Hawk.put("isVip",entity.getIsVip());
        Hawk.put("endTime",entity.getEndTime());
        Hawk.put("addTime",entity.getAddTime());
        Hawk.put("account", entity.getAccount());
    }

    /**
     * 存储登录实体
     *
     * @param entity 登录实体
     */
    public static void putLoginEntity(LoginEntity entity) {
        if (entity == null) return;
        Hawk.put("id", entity.getId());
        Hawk.put("userName", entity.getUserName());
        Hawk.put("nickName", entity.getNickName());
        Hawk.put("userImg", entity.getUserImg());
        Hawk.put("tel", entity.getTel());
        Hawk.put("userUid", entity.getUserUid());
        Hawk.put("token", entity.getToken());
        Hawk.put("status", entity.getStatus());
        Hawk.put("isVip",entity.getIsVip());
        Hawk.put("endTime",entity.getEndTime());
        Hawk.put("addTime",entity.getAddTime());
        Hawk.put("account", entity.getAccount());
    }

    /**
     * 获取登录实体
     *
     * @return 登录实体
     */
    public static LoginEntity getLoginEntity() {
        // Each field falls back to 0 or "" when its key was never written, so the returned entity
        // is never null.
        LoginEntity entity = new LoginEntity();
        entity.setId(transform(Hawk.get("id"), 0));
        entity.setUserName(transform(Hawk.get("userName"),""));
        entity.setNickName(transform(Hawk.get("nickName"), ""));
        entity.setUserImg(transform(Hawk.get("userImg"), ""));
        entity.setTel(transform(Hawk.get("tel"), ""));
        entity.setUserUid(transform(Hawk.get("userUid"), ""));
        entity.setToken(transform(Hawk.get("token"), ""));
        entity.setStatus(transform(Hawk.get("status"), 0));
        entity.setIsVip(transform(Hawk.get("isVip"), 0));
        entity.setEndTime(transform(Hawk.get("endTime"),""));
        entity.setAddTime(transform(Hawk.get("addTime"),""));
        entity.setAccount(transform(Hawk.get("account"), ""));
        return entity;
    }

    public static void setVip(boolean isVip) {
        // Stored as 1 or 0 to match the int form that putLoginEntity and getLoginEntity use for
        // isVip.
        Hawk.put("isVip",isVip ? 1 : 0);
    }

    public static final String KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH";
    public static boolean isFirstLaunch() {
        // Reads true until setFirstLaunch has stored a value.
        return Hawk.get(KEY_IS_FIRST_LAUNCH, true);
    }
    public static void setFirstLaunch(boolean isFirst) {
        Hawk.put(KEY_IS_FIRST_LAUNCH, isFirst);
    }



    public static String getToken() {
        return transform(Hawk.get("token"), "");
    }
    public static int getUserId() {
        return transform(Hawk.get("id"), 0);
    }
    public static String getTel() {
        return transform(Hawk.get("tel"), "");
    }

    public static void setLogin(boolean isLogin) {
        // Kept apart from the profile keys; forLogout does not reset it, so callers must clear it
        // themselves.
        Hawk.put("isLogin", isLogin);
    }
    public static boolean isLogin() {
        return Hawk.get("isLogin", false);
    }

    public static String getUserImg() {
        return transform(Hawk.get("userImg"), "");
    }
    public static String getNickName() {
        return transform(Hawk.get("nickName"), "");
    }

    public static String getTabString() {
        // The key includes the current user id. For example, id 42 reads "difTab_42", and after
        // forLogout the id is 0, so the key becomes "difTab_0".
        return transform(Hawk.get("difTab_"+getUserId()),"");
    }

    public static void putTabString(String tableName) {
        Hawk.put("difTab_"+getUserId(),tableName);
    }

    /**
     * 转换为T
     * @param value 原值
     * @param defaultValue 默认值
     * @param <T> 泛型
     * @return 结果值
     */
    @SuppressWarnings("unchecked")
    private static <T> T transform(Object value, T defaultValue) {
        // A missing key, where Hawk returns null, yields the default. The cast is unchecked, so a
        // stored value of another type is not caught here and fails where the caller uses it as T.
        if (value == null) {
            return defaultValue;
        }
        return (T) value;
    }
}
