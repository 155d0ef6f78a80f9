/*
 * Builds ImBean messages in two groups. The chat builders for audio, contact card, text, image and
 * video each set CMD.CHAT_DATA and Code.SENDING, the current time, the receiver and a sender from
 * createLoginUser. They then wrap the body in an IMContent tagged with the matching DataType. The
 * other builders make command-driven beans with code 0, which differs from the sending code the
 * chat builders set.
 */
package com.obrinia.im;

import com.obrinia.base.sp.LoginEntity;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.ImUser;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.vo.ContactVo;

public class IMMessageBuilder {

    /**
     * 构建本地音频消息
     */
    public static ImBean<IMContent> buildLocalAudioMessage(LoginEntity loginEntity,
                                                           String dataBody,String receiver, long length) {
        // Audio alone records a length on the content; text and contact-card content carry only
        // the body and type.
        ImBean<IMContent> message = new ImBean<>();
        message.setCmd(CMD.CHAT_DATA);
        //发送中
        message.setCode(Code.SENDING);
        message.setReceiver(receiver);
        message.setCreateTime(System.currentTimeMillis());

        message.setSender(createLoginUser(loginEntity));

        IMContent arg = new IMContent();
        arg.setDataBody(dataBody);
        arg.setLength(length);
        arg.setDataType(DataType.AUDIO);
        message.setContent(arg);
        return message;
    }

    /**
     * Sets the same header fields as the other chat builders, with no length or size on the
     * content.
     */
    public static ImBean<IMContent> buildLocalContactCardMessage(LoginEntity loginEntity,String dataBody,String receiver){
        ImBean<IMContent> message = new ImBean<>();
        message.setCmd(CMD.CHAT_DATA);
        //发送中
        message.setCode(Code.SENDING);
        message.setCreateTime(System.currentTimeMillis());
        message.setReceiver(receiver);

        message.setSender(createLoginUser(loginEntity));

        IMContent arg = new IMContent();
        arg.setDataBody(dataBody);
        arg.setDataType(DataType.CONTACT_CARD);

        message.setContent(arg);

        return message;
    }

    /**
     * 创建文本消息
     */
    public static ImBean<IMContent> buildLocalTextMessage(LoginEntity loginEntity,
                                                          String dataBody,String receiver) {
        ImBean<IMContent> message = new ImBean<>();
        message.setCmd(CMD.CHAT_DATA);
        //发送中
        message.setCode(Code.SENDING);
        message.setCreateTime(System.currentTimeMillis());
        message.setReceiver(receiver);
        message.setSender(createLoginUser(loginEntity));

        IMContent arg = new IMContent();
        arg.setDataBody(dataBody);
        arg.setDataType(DataType.TEXT);

        message.setContent(arg);

        return message;
    }

    /**
     * 构建本地图片消息
     */
    public static ImBean<IMContent> buildLocalImageMessage(LoginEntity loginEntity,
                                                           String dataBody, String receiver,int width, int height) {
        // The width and height are stored exactly as given; no scaling or checking happens here.
        ImBean<IMContent> message = new ImBean<>();
        message.setCmd(CMD.CHAT_DATA);
        //发送中
        message.setCode(Code.SENDING);
        message.setReceiver(receiver);
        message.setCreateTime(System.currentTimeMillis());

        message.setSender(createLoginUser(loginEntity));

        IMContent arg = new IMContent();
        arg.setDataBody(dataBody);
        arg.setDataType(DataType.PICTURE);
        arg.setWidth(width);
        arg.setHeight(height);

        message.setContent(arg);
        return message;
    }

    /**
     * Matches the image builder field for field except that the data type is VIDEO.
     */
    public static ImBean<IMContent> buildLocalVideoMessage(LoginEntity loginEntity, String dataBody,String receiver, int width, int height){
        ImBean<IMContent> message = new ImBean<>();
        message.setCmd(CMD.CHAT_DATA);
        //发送中
        message.setCode(Code.SENDING);
        message.setReceiver(receiver);
        message.setCreateTime(System.currentTimeMillis());

        message.setSender(createLoginUser(loginEntity));

        IMContent arg = new IMContent();
        arg.setDataBody(dataBody);
        arg.setDataType(DataType.VIDEO);
        arg.setWidth(width);
        arg.setHeight(height);

        message.setContent(arg);

        return message;
    }

    /**
     * Every chat builder takes its sender from here, so the sender each message carries is
     * whatever ImUser this returns.
     */
    public static ImUser createLoginUser(LoginEntity loginEntity) {
        return new ImUser();
    }


    /**
     * Wraps any payload as the content of a bean for the given command, with no sender or receiver
     * set.
     */
    public static <T> ImBean<T> buildLocalDispatcherMessage(CMD cmd,T arg){
        ImBean<T> imBean = new ImBean<>();
        //命令
        imBean.setCmd(cmd);
        //正常消息
        imBean.setCode(0);
        imBean.setCreateTime(System.currentTimeMillis());
        imBean.setContent(arg);

        return imBean;
    }

    /**
     * The sender is filled from the contact's icon, nickname and id, and no content is set, so the
     * caller chooses T freely. vo must not be null, because it is dereferenced.
     */
    public static <T> ImBean<T> buildAppliedHandleIMBean(ContactVo vo){
        ImBean<T> bean = new ImBean<>();
        bean.setCmd(CMD.APPLYING_TO_ADD_FRIEND_RESULT);
        bean.setCode(0);

        ImUser user = new ImUser();
        user.setIcon(vo.getIcon());
        user.setNickName(vo.getNickName());
        user.setId(vo.getId());
        bean.setSender(user);
        bean.setCreateTime(System.currentTimeMillis());
        return  bean;
    }

    /**
     * Uses the raw ImBean type, so the result carries only a command, code 0 and a timestamp, with
     * an unknown content type.
     */
    public static ImBean<?> createSimpleIMBean(CMD cmd){
        ImBean bean = new ImBean();
        bean.setCmd(cmd);
        bean.setCode(0);
        bean.setCreateTime(System.currentTimeMillis());
        return bean;
    }
}
