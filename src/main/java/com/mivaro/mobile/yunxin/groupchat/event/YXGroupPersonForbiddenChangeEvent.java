package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * The logged-in user was muted or unmuted in a group.
 */
public class YXGroupPersonForbiddenChangeEvent extends YXGroupMessageEvent {

    public YXGroupPersonForbiddenChangeEvent(String groupId) {
        super(GroupMsgAction.ACTION_PERSON_FORBIDDEN_CHANGE, groupId);
        setGroupId(groupId);
    }
}
