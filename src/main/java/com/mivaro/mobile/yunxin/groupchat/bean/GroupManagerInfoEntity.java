package com.mivaro.mobile.yunxin.groupchat.bean;

import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import java.util.List;

/**
 * A group with its members, as the group info and member queries return it.
 */
public class GroupManagerInfoEntity {
    private String groupMemberNum;
    private String groupVersion;
    private GroupInfoEntity groupInfoEntity;
    private List<GroupMemberEntity> groupMemberEntities;

    public String getGroupMemberNum() {
        return groupMemberNum;
    }

    public void setGroupMemberNum(String groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
    }

    public String getGroupVersion() {
        return groupVersion;
    }

    public void setGroupVersion(String groupVersion) {
        this.groupVersion = groupVersion;
    }

    public GroupInfoEntity getGroupInfoEntity() {
        return groupInfoEntity;
    }

    public void setGroupInfoEntity(GroupInfoEntity groupInfoEntity) {
        this.groupInfoEntity = groupInfoEntity;
    }

    public List<GroupMemberEntity> getGroupMemberEntities() {
        return groupMemberEntities;
    }

    public void setGroupMemberEntities(List<GroupMemberEntity> groupMemberEntities) {
        this.groupMemberEntities = groupMemberEntities;
    }
}
