package com.obrinia.im.entity.model;

/**
 * Reordering or renaming constants changes their ordinal() and name(), so new commands go at the
 * end.
 */
public enum CMD {

    HEART_BEAT,
    REGISTER_CHANNEL, // 注册通道
    CHAT_DATA, // 普通聊天消息
    CHAT_DATA_RESULT, // 消息发送结果通知
    APPLYING_TO_ADD_FRIEND_NOTIFY, // 被申请添加好友的通知
    APPLYING_TO_ADD_FRIEND_RESULT, // 添加好友申请结果
    UN_REGISTER, //断开连接然后在由客户端发起重新连接
    HISTORY_DATA, // 历史聊天消息
    CREATE_GROUP_NOTIFY, // 创建群聊的通知
    DISSOLVE_GROUP_NOTIFY, // 解散群聊通知
    PULL_IN_GROUP_NOTIFY, // 拉入群聊通知
    KICKING_OUT_GROUP_NOTIFY, // 踢出群聊通知
    CONTACT_DELETE, // 联系人删除
    CONTACT_ADD, // 联系人申请添加
    MESSAGE_RECORD_DELETE, // 删除单聊消息记录
    GROUP_MESSAGE_RECORD_DELETE, // 删除群聊消息记录
    MESSAGE_REMARK_CHANGED, // 联系人改标
    GROUP_CREATE, // 群聊创建
    CONTACT_STICK, // 联系人置顶
    CONTACT_MUTE, // 联系人免打扰
    HANDLE_UNRECEIVED_MSG, // 处理下未同步的消息
    GROUP_RENAME, // 群组重命名
    GROUP_CHECK_NTF, // 申请加入群通知
    GROUP_DELETE, //解散群通知
    GROUP_MEMBER_ADD, // 群成员增加通知
    GROUP_MEMBER_REMOVE, // 群成员移除通知
    // 自定义的通知
    BE_ADD_CONTACT,

}
