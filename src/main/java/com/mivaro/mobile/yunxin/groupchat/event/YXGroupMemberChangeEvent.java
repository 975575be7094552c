/*
 * Built from the group id, which becomes both the message id and groupId, and the change type. The
 * member's id, app code, member count and message entity start null until their setters fill them.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;

/**
 * A member joined (changeType 0) or left (1) a group.
 */
public class YXGroupMemberChangeEvent extends YXGroupMessageEvent {
    /**
     * A plain int: any value other than 0 or 1 is stored without complaint.
     */
    private int changeType;
    private String userId;
    private String appCode;
    /**
     * The member count is kept as a String and is neither checked nor parsed here.
     */
    private String memberNum;
    private MsgEntity msgEntity;

    public YXGroupMemberChangeEvent(GroupMsgAction action, String groupId, int changeType) {
        super(action, groupId);
        this.changeType = changeType;
        setGroupId(groupId);
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public MsgEntity getMsgEntity() {
        return msgEntity;
    }

    public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }
}
