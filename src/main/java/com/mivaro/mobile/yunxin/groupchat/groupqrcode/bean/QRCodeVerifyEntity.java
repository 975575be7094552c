/*
 * Carries the server's answer when a scanned group QR code is checked. It says whether the user
 * already belongs to the group and holds the group's display details, its conversation data, the
 * conditions attached to joining and a channel value. GroupQRCodeVerifyProcessor decodes it from
 * the response body, then routes on isSuccess and on whether errorCode matches QR_CODE_INVALID.
 * The nested GroupInfo holds the group's display fields.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;

import java.util.List;

/**
 * 二维码校验实体
 */

public class QRCodeVerifyEntity extends BaseGroupEntity {
    /**
     * Error code that GroupQRCodeVerifyProcessor reports through onQRCodeInvalid rather than
     * through the general failure callback.
     */
    public static final String QR_CODE_INVALID = "100";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as the raw string the server sends; isInGroup turns it into a boolean.
     */
    private String isInGroup;
    private GroupInfo group;
    private GroupConversationInfoEntity conversation;
    private List<AddConditionEntity> addConditions;
    private String channel;

    public boolean isInGroup() {
        // A redirect registered through changeQuickRedirect can answer this call first; when
        // isSupported is set, its result is returned and the string test below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42372, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the exact string "1" gives true; null, empty or any other value, such as "true",
        // gives false.
        return "1".equals(this.isInGroup);
    }

    public void setIsInGroup(String isInGroup) {
        this.isInGroup = isInGroup;
    }

    public GroupInfo getGroup() {
        return this.group;
    }

    public void setGroup(GroupInfo groupInfo) {
        this.group = groupInfo;
    }

    public GroupConversationInfoEntity getConversation() {
        return this.conversation;
    }

    public void setConversation(GroupConversationInfoEntity groupConversationInfoEntity) {
        this.conversation = groupConversationInfoEntity;
    }

    public List<AddConditionEntity> getAddConditions() {
        return this.addConditions;
    }

    public void setAddConditions(List<AddConditionEntity> list) {
        this.addConditions = list;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public static class GroupInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String getGroupId() {
            return this.groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        private String groupId;
        private String groupName;
        private String groupImage;
        private String groupLabel;
        private String groupIntro;
        /**
         * Gson fills fields by name, so the reply key is memberNum and not the getGroupMemberNum
         * accessor name; it stays 0 when the reply omits it.
         */
        private int memberNum;

        public String getGroupName() {
            return this.groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupImage() {
            return this.groupImage;
        }

        public void setGroupImage(String groupImage) {
            this.groupImage = groupImage;
        }

        public String getGroupLabel() {
            return this.groupLabel;
        }

        public void setGroupLabel(String groupLabel) {
            this.groupLabel = groupLabel;
        }

        public int getGroupMemberNum() {
            return this.memberNum;
        }

        public void setGroupMemberNum(int i) {
            this.memberNum = i;
        }

        public String getGroupIntro() {
            return this.groupIntro;
        }

        public void setGroupIntro(String groupIntro) {
            this.groupIntro = groupIntro;
        }
    }
}
