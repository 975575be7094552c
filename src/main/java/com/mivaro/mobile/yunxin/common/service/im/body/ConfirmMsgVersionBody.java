/*
 * Carries the fields of a message confirmation request as plain strings, ready for Gson to turn
 * into a request body. Callers fill the identifiers through setters. consumMsg, chatType,
 * deviceType and isOldVer start with defaults, and need setting only to send something else.
 * consumMsg is meant to hold one of the two class constants at the bottom.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

//消息确认请求协议BODY
public class ConfirmMsgVersionBody implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape and
     * any change of members alters it. msgID, chatID, msgVersion, channelId and delHeadId start
     * null until set.
     */
    @Expose
    private String msgID;
    @Expose
    private String chatID;
    @Expose
    private String msgVersion;
    @Expose
    private String channelId;
    /**
     * Static constants are set before any instance exists, so reading KEY_UN_CONSUME_MSG from its
     * later declaration still yields "1" here, not null.
     */
    @Expose
    private String consumMsg = KEY_UN_CONSUME_MSG;
    @Expose
    private String delHeadId;
    @Expose
    private String chatType = "1";
    @Expose
    private String deviceType = "3";
    /**
     * isOldVer has no getter or setter, so it keeps "1" on every instance and is read only by
     * field-based serialization and toString.
     */
    @Expose
    private String isOldVer = "1";

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getConsumMsg() {
        return consumMsg;
    }

    public void setConsumMsg(String consumMsg) {
        this.consumMsg = consumMsg;
    }

    public String getDelHeadId() {
        return delHeadId;
    }

    public void setDelHeadId(String delHeadId) {
        this.delHeadId = delHeadId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Lists all nine fields, including isOldVer, which has no getter, so a logged body shows every
     * value that is sent.
     */
    @Override
    public String toString() {
        return "ConfirmMsgVersionBody{" +
                "msgID='" + msgID + '\'' +
                ", chatID='" + chatID + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", channelId='" + channelId + '\'' +
                ", consumMsg='" + consumMsg + '\'' +
                ", delHeadId='" + delHeadId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", isOldVer='" + isOldVer + '\'' +
                '}';
    }

    /**
     * 离线消息和未读消息id
     * -------------未读消息 1
     * -------------离线消息 2
     */
    public static final String KEY_UN_CONSUME_MSG = "1";
    /**
     * Setting consumMsg to this value replaces the default; the setter accepts any string and
     * checks it against neither constant.
     */
    public static final String KEY_CONSUME_MSG = "2";
}
