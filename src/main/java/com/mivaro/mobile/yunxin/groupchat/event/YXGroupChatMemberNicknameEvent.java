/*
 * The member's friendId goes to the parent as the message id and is kept again in its own field,
 * so both give the same value until a setter changes one of them. groupId is never set here, so
 * the event does not name the group.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * A member changed his nickname in a group.
 */
public class YXGroupChatMemberNicknameEvent extends YXGroupMessageEvent {
    private String friendId;
    private String memberNickname;
    private String appCode;

    public YXGroupChatMemberNicknameEvent(GroupMsgAction action, String friendId, String memberNickname, String appCode) {
        super(action, friendId);
        this.friendId = friendId;
        this.memberNickname = memberNickname;
        this.appCode = appCode;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
