/*
 * Passes null as the message id and sets no group id, so listeners get only the action and the
 * forbidden flag unless setGroupId is called afterwards.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * A whole group was muted (forbidden) or unmuted.
 */
public class YXGroupChatForbiddenEvent extends YXGroupMessageEvent {
    private boolean forbidden;

    public YXGroupChatForbiddenEvent(GroupMsgAction action, boolean forbidden) {
        super(action, null);
        this.forbidden = forbidden;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }
}
