/*
 * The read receipt body without groupId: six @Expose String fields with plain accessors, so this
 * body names no group and carries only the sequence, chat type and user. Values are stored as
 * given, with no defaults.
 */
package com.mivaro.mobile.yunxin.groupchat.business.bizhelper;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * Body that asks the chat server for the group changes after the given message sequence.
 */
public class YXGroupChatPullGroupChangeBody implements Serializable {
    @Expose
    private String msgID;
    /**
     * The sequence after which changes are wanted; null or empty is kept as is, with no parse or
     * check here.
     */
    @Expose
    private String msgSeq;
    @Expose
    private String chatType;
    @Expose
    private String userId;
    @Expose
    private String time;
    @Expose
    private String userAppCode;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
