/*
 * Built from the member's id alone, which becomes both the message id and userId. Name, nickname
 * and avatar start null and are set one by one, so a listener may find only some of them filled.
 * No group id is set.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * A member's name, nickname or picture was updated.
 */
public class YXGroupMemberUpdateEvent extends YXGroupMessageEvent {
    private String userId;
    private String userName;
    private String nickName;
    private String avatar;

    public YXGroupMemberUpdateEvent(GroupMsgAction action, String userId) {
        super(action, userId);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
