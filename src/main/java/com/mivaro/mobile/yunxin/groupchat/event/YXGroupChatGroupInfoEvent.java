/*
 * Stores the group id twice: the parent keeps it as the message id and setGroupId keeps it as
 * groupId, so a listener reading either gets the group. Name and picture are held as given, null
 * included.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * A group's name or picture changed.
 */
public class YXGroupChatGroupInfoEvent extends YXGroupMessageEvent {
    private String groupName;
    private String groupImage;

    public YXGroupChatGroupInfoEvent(GroupMsgAction action, String groupId, String groupName, String groupImage) {
        super(action, groupId);
        this.groupName = groupName;
        this.groupImage = groupImage;
        setGroupId(groupId);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }
}
