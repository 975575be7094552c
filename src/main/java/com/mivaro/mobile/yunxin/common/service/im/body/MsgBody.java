/*
 * Holds one chat message as strings: a business-side and a server-side message id, chat and
 * channel ids, content, type, time, sender and group fields, and an @-user list. It is a plain
 * carrier with no logic; callers set what they need and Gson serializes the @Expose fields. msgID,
 * chatType, deviceType and companyId have defaults, and every other field starts null. The fixed
 * serialVersionUID keeps Java-serialized copies readable after compatible field changes.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MsgBody implements Serializable {

    // 消息ID（业务层生成）
    @Expose
    private String clientMsgID;
    // 消息ID(服务器返回)
    @Expose
    private String msgID = "";
    /**
     * msgID starts as an empty string rather than null. Gson drops null fields unless configured
     * otherwise, so msgID is still written before the server has assigned one.
     */
    @Expose
    private String chatID;
    @Expose
    private String chatType = "1";
    @Expose
    private String msgVersion;
    @Expose
    private String msgCentent;
    @Expose
    private String msgType;
    @Expose
    private String deviceType = "3"; // 默认PC
    /**
     * companyId is sent as "-1" unless a caller sets a company id.
     */
    @Expose
    private String companyId = "-1";
    @Expose
    private String time;
    @Expose
    private String channelId;

    @Expose
    private String chatState;

    // @用户列表
    @Expose
    private String atUsers;

    /**
     * These accessors sit above their fields. The position does not matter to Gson, which reads
     * fields, not getters.
     */
    public String getUserAppCode() {
        return userAppCode;
    }

    public void setUserAppCode(String userAppCode) {
        this.userAppCode = userAppCode;
    }

    @Expose
    private String userAppCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Expose
    private String userId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Expose
    private String groupId;

    private static final long serialVersionUID = 8408194388706822280L;

    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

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

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgCentent() {
        return msgCentent;
    }

    public void setMsgCentent(String msgCentent) {
        this.msgCentent = msgCentent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }


    public String getChatState() {
        return chatState;
    }

    /**
     * The lowercase "at" in these accessor names does not change the JSON key, since Gson takes
     * the key from the field name atUsers.
     */
    public String getatUsers() {
        return atUsers;
    }

    public void setatUsers(String atUsers) {
        this.atUsers = atUsers;
    }

    public void setChatState(String chatState) {
        this.chatState = chatState;
    }
    /**
     * Lists every field except userAppCode, so that value does not appear in logs built from this
     * string.
     */
    @Override
    public String toString() {
        return "MsgBody{" +
                "clientMsgID='" + clientMsgID + '\'' +
                ", msgID='" + msgID + '\'' +
                ", chatID='" + chatID + '\'' +
                ", chatType='" + chatType + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", msgCentent='" + msgCentent + '\'' +
                ", msgType='" + msgType + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", companyId='" + companyId + '\'' +
                ", time='" + time + '\'' +
                ", channelId='" + channelId + '\'' +
                ", chatState='" + chatState + '\'' +
                ", atUsers='" + atUsers + '\'' +
                ", groupId='" + groupId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
