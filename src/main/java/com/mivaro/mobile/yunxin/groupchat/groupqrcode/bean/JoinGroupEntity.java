/*
 * Holds the server's reply to a join-group request. It carries the result code inherited from the
 * base entity, the joined group's conversation data and its welcome text. GroupJoinProcessor
 * decodes it from the response body and checks isSuccess before it passes the conversation on with
 * the welcome text copied into it.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;

/**
 * 加群实体
 */

public class JoinGroupEntity extends BaseGroupEntity {

    /**
     * isSuccess compares this exact string with errorCode, so a null code counts as failure.
     */
    private static final String JOIN_SUCCESS = "0";//加群成功
    public static final String JOIN_GROUP_IS_FULL = "104";//群满
    public static final String JOIN_GROUP_IS_IN_GROUP = "105";//已经在群
    public static final String JOIN_GROUP_IS_NOT_EXIST = "107";//群不存在

    public static ChangeQuickRedirect changeQuickRedirect;

    private GroupConversationInfoEntity conversation;

    private String groupWelcome;

    @Override
    public boolean isSuccess() {
        // When PatchProxy reports isSupported, the redirected result is returned and the code
        // comparison below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42371, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return JOIN_SUCCESS.equals(this.errorCode);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public GroupConversationInfoEntity getConversation() {
        return this.conversation;
    }

    public void setConversation(GroupConversationInfoEntity groupConversationInfoEntity) {
        this.conversation = groupConversationInfoEntity;
    }

    public String getGroupWelcome() {
        return this.groupWelcome;
    }

    public void setGroupWelcome(String groupWelcome) {
        this.groupWelcome = groupWelcome;
    }
}
