/*
 * Can be built in two ways. One takes a whole list of member roles and keeps a reference to the
 * caller's list, not a copy. The other takes one member's id and role and wraps them in a new list
 * of one.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Roles of a group's members changed: the new role of each member named.
 */
public class YXGroupMemberRoleChangeEvent extends YXGroupMessageEvent {
    private List<GroupConversationInfoEntity.UserRole> userRoles;

    public YXGroupMemberRoleChangeEvent(GroupMsgAction action, String groupId, List<GroupConversationInfoEntity.UserRole> userRoles) {
        super(action, groupId);
        this.userRoles = userRoles;
        setGroupId(groupId);
    }

    /**
     * Single-member form: role r for user u gives a list holding one UserRole with userId u and
     * userRole r. The group id fills both the message id and groupId.
     */
    public YXGroupMemberRoleChangeEvent(GroupMsgAction action, String groupId, String role, String userId) {
        super(action, groupId);
        setGroupId(groupId);
        GroupConversationInfoEntity.UserRole userRole = new GroupConversationInfoEntity.UserRole();
        userRole.setUserId(userId);
        userRole.setUserRole(role);
        this.userRoles = new ArrayList<>();
        this.userRoles.add(userRole);
    }

    public List<GroupConversationInfoEntity.UserRole> getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(List<GroupConversationInfoEntity.UserRole> userRoles) {
        this.userRoles = userRoles;
    }
}
