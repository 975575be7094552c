/*
 * Describes one entry of a pulled group message list: message id, type, content, time, sender,
 * group and app code, plus the sequence fields startMsgSeq, endMsgSeq and minViewSeq. All values
 * are strings with no logic around them, so any ordering or numeric check is left to callers.
 * chatType defaults to "2", while ConfirmMsgVersionBody and MsgBody default to "1". deviceType
 * defaults to "3", and every other field starts null.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 拉取消息列表的消息body
 */
public class PullGroupMsgListBody implements Serializable {
    private static final long serialVersionUID = 6221814498818059531L;
    @Expose
    private String chatType = "2";
    @Expose
    private String msgID;
    @Expose
    private String msgType;
    @Expose
    private String msgCentent;
    @Expose
    private String time;
    @Expose
    private String userId;
    @Expose
    private String groupId;
    @Expose
    private String userAppCode;
    @Expose
    private String deviceType = "3";
    /**
     * The sequence bounds are stored as text. Parse them before comparing: compared as strings,
     * "10" sorts before "9".
     */
    @Expose
    private String startMsgSeq;
    @Expose
    private String endMsgSeq;
    @Expose
    private String minViewSeq;

    /**
     * Returns the class constant. Being static, it adds nothing to the serialized body.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserAppCode() {
        return userAppCode;
    }

    public void setUserAppCode(String userAppCode) {
        this.userAppCode = userAppCode;
    }

    public String getMsgCentent() {
        return msgCentent;
    }

    public void setMsgCentent(String msgCentent) {
        this.msgCentent = msgCentent;
    }

    public String getStartMsgSeq() {
        return startMsgSeq;
    }

    public void setStartMsgSeq(String startMsgSeq) {
        this.startMsgSeq = startMsgSeq;
    }

    public String getEndMsgSeq() {
        return endMsgSeq;
    }

    public void setEndMsgSeq(String endMsgSeq) {
        this.endMsgSeq = endMsgSeq;
    }

    public String getMinViewSeq() {
        return minViewSeq;
    }

    public void setMinViewSeq(String minViewSeq) {
        this.minViewSeq = minViewSeq;
    }

    /**
     * Lists every exposed field, including the three sequence values, so a logged entry shows the
     * full range.
     */
    @Override
    public String toString() {
        return "PullGroupMsgListBody{" +
                "msgID='" + msgID + '\'' +
                ", userId='" + userId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", chatType='" + chatType + '\'' +
                ", groupId='" + groupId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", time='" + time + '\'' +
                ", userAppCode='" + userAppCode + '\'' +
                ", msgCentent='" + msgCentent + '\'' +
                ", startMsgSeq='" + startMsgSeq + '\'' +
                ", endMsgSeq='" + endMsgSeq + '\'' +
                ", minViewSeq='" + minViewSeq + '\'' +
                '}';
    }
}
