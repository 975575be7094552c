package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;

/**
 * A group chat event: its action, and the message (msgId) or group it is about. YXGroupEventNotifier hands it to
 * the listeners registered for its action.
 */
public class YXGroupMessageEvent extends MessageEvent {
    private GroupMsgAction groupMsgAction;
    protected String groupId;

    public YXGroupMessageEvent(GroupMsgAction groupMsgAction, String msgId) {
        super(null, msgId);
        this.groupMsgAction = groupMsgAction;
    }

    public GroupMsgAction getGroupMsgAction() {
        return groupMsgAction;
    }

    public void setGroupMsgAction(GroupMsgAction groupMsgAction) {
        this.groupMsgAction = groupMsgAction;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
