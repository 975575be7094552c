/*
 * Carries a group chat conversation update to listeners of YXGroupEventNotifier. The notifier
 * picks listeners by the GroupMsgAction given at construction, and type, conversation and group id
 * are filled in later through the setters.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;

/**
 * Des:群聊会话更新通知
 */

public class ConversationUpdateEvent extends YXGroupMessageEvent {
    private String type;
    private ConversationEntity conversation;
    /**
     * Declaring groupId here hides the field inherited from YXGroupMessageEvent. The overridden
     * getGroupId and setGroupId below read and write only this copy.
     */
    private String groupId;

    public ConversationUpdateEvent(GroupMsgAction action) {
        // The second superclass argument is fixed to "1" here, whereas
        // YXGroupMsgDeleteAndCancelEvent passes its message id.
        super(action, "1");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ConversationEntity getConversation() {
        return conversation;
    }

    public void setConversation(ConversationEntity conversation) {
        this.conversation = conversation;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "ConversationUpdateEvent{" +
                "type='" + type + '\'' +
                ", conversation=" + conversation +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
