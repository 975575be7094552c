package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * Older messages of a group were loaded (or there are none: type 2), between the two message versions.
 */
public class YXGroupChatHistoryMsgEvent extends YXGroupMessageEvent {
    private int type;
    private long startMsgVersion;
    private long endMsgVersion;

    public YXGroupChatHistoryMsgEvent(GroupMsgAction action) {
        super(action, null);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
