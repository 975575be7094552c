/*
 * Carries a group chat message update to listeners registered with YXGroupEventNotifier for the
 * GroupMsgAction given at construction. Besides the type and the message, it records a start and
 * an end message version. Both versions stay 0 until their setters are called.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;

/**
 * Des:群聊消息更新
 */

public class GroupChatUpdateEvent extends YXGroupMessageEvent {
    private String type;
    private MsgEntity message;
    /**
     * The start and end versions are independent longs. Nothing here checks that start is not
     * greater than end.
     */
    private long startMsgVersion;
    private long endMsgVersion;

    public GroupChatUpdateEvent(GroupMsgAction action) {
        super(action, "1");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MsgEntity getMessage() {
        return message;
    }

    public void setMessage(MsgEntity message) {
        this.message = message;
    }

    public long getStartMsgVersion() {
        return startMsgVersion;
    }

    public void setStartMsgVersion(long startMsgVersion) {
        this.startMsgVersion = startMsgVersion;
    }

    public long getEndMsgVersion() {
        return endMsgVersion;
    }

    public void setEndMsgVersion(long endMsgVersion) {
        this.endMsgVersion = endMsgVersion;
    }

    @Override
    public String toString() {
        // groupId here is the field inherited from YXGroupMessageEvent, since this class declares
        // none of its own, unlike ConversationUpdateEvent.
        return "GroupChatUpdateEvent{" +
                "type='" + type + '\'' +
                ", message=" + message +
                ", groupId='" + groupId + '\'' + ", " +
                "startMsgVersion=" + startMsgVersion + ", " +
                "endMsgVersion=" + endMsgVersion +
                '}';
    }
}
