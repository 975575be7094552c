package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * A group's notice was changed; msgId carries the group id.
 */
public class YXGroupNewNoticeEvent extends YXGroupMessageEvent {

    public YXGroupNewNoticeEvent(GroupMsgAction action, String groupId) {
        super(action, groupId);
        setGroupId(groupId);
    }
}
