package com.obrinia.im.entity;

import android.text.TextUtils;

import lombok.Data;

/**
 * One message of the feedback thread (app/system/getFeedbackPage): a text or one image URL, by
 * the user or, with replyType 1, by the staff. addTime is "yyyy-MM-dd HH:mm:ss".
 */
@Data
public class FeedBackBean {
    int id;
    int userId;
    String userName;
    String content;
    String imgs;
    String addTime;
    /** 0 the user's own message, 1 a staff reply. */
    int replyType;

    /**
     * The chat item type: 1 own text, 2 staff text, 3 own image, 4 staff image.
     */
    public int getItemType() {
        return (TextUtils.isEmpty(imgs) ? 1 : 3) + (replyType == 1 ? 1 : 0);
    }
}
