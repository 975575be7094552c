/*
 * Holds one group conversation as a plain mutable bean: the outer class keeps the conversation's
 * identifiers, counters and texts, and three nested static classes hold the last message, the
 * per-session flags and a list of user roles. Getters and setters only read and write fields, with
 * no checks or conversion, so nulls pass through unchanged. Each of the four toString methods
 * first asks the Robust PatchProxy whether a loaded patch handles the call. Otherwise it builds a
 * readable string, and the outer one embeds the nested objects' own strings.
 */
package com.mivaro.mobile.yunxin.common.bean.group;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GroupConversationInfoEntity {
    /**
     * Robust hook that PatchProxy.proxy reads; while no patch is set on it, isSupported comes back
     * false and each toString runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String conversationId;
    private String lastModifyTime;
    private String sessionName;
    private String sessionImage;
    /**
     * Counts and sequence numbers here are Strings, so arithmetic needs parsing first, and
     * Integer.parseInt would throw on a null or non-numeric value.
     */
    private String sessionUserNum;
    /**
     * Comparing userReadSeq with currentMessageSeq as text is lexical: "9".compareTo("10") is
     * positive, so ordering them needs numeric parsing.
     */
    private String userReadSeq;
    private String currentMessageSeq;
    private String unReadNum;
    private MessageInfo lastMessageInfo;
    private SessionProperty sessionProperty;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through this object, and the getter hands out the same list.
     */
    private List<UserRole> specialUsers;
    private String groupWelcome;
    private String groupNote;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionImage() {
        return sessionImage;
    }

    public void setSessionImage(String sessionImage) {
        this.sessionImage = sessionImage;
    }

    public String getSessionUserNum() {
        return sessionUserNum;
    }

    public void setSessionUserNum(String sessionUserNum) {
        this.sessionUserNum = sessionUserNum;
    }

    public String getUserReadSeq() {
        return userReadSeq;
    }

    public void setUserReadSeq(String userReadSeq) {
        this.userReadSeq = userReadSeq;
    }

    public String getCurrentMessageSeq() {
        return currentMessageSeq;
    }

    public void setCurrentMessageSeq(String currentMessageSeq) {
        this.currentMessageSeq = currentMessageSeq;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public MessageInfo getLastMessageInfo() {
        return lastMessageInfo;
    }

    public void setLastMessageInfo(MessageInfo lastMessageInfo) {
        this.lastMessageInfo = lastMessageInfo;
    }

    public SessionProperty getSessionProperty() {
        return sessionProperty;
    }

    public void setSessionProperty(SessionProperty sessionProperty) {
        this.sessionProperty = sessionProperty;
    }

    public List<UserRole> getSpecialUsers() {
        return specialUsers;
    }

    public void setSpecialUsers(List<UserRole> specialUsers) {
        this.specialUsers = specialUsers;
    }

    public String getGroupWelcome() {
        return groupWelcome;
    }

    public void setGroupWelcome(String groupWelcome) {
        this.groupWelcome = groupWelcome;
    }

    public String getGroupNote() {
        return groupNote;
    }

    public void setGroupNote(String groupNote) {
        this.groupNote = groupNote;
    }

    /**
     * One entry of specialUsers, made of three unvalidated strings; equals and hashCode are not
     * overridden, so two entries with equal values still count as distinct in sets and lists.
     */
    public static class UserRole {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String userId;
        private String userRole;
        private String appCode;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        @Override
        public String toString() {
            // Asks Robust whether a patch replaces this method: the empty Object[] and Class[]
            // mean no arguments, String.class is the expected return type, and the numeric
            // constant differs for each method in these files.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39852, new Class[0], String.class);
            // When a patch claims the call, its result is returned cast to String, and the text
            // built below is skipped.
            if (result.isSupported) {
                return (String) result.result;
            }
            // Example: userId "u1", userRole "2" and appCode null give UserRole{userId='u1',
            // userRole='2', appCode='null'}, so a null and the text "null" print the same.
            return "UserRole{" +
                    "userId='" + userId + '\'' +
                    ", userRole='" + userRole + '\'' +
                    ", appCode='" + appCode + '\'' +
                    '}';
        }
    }

    /**
     * role is the only primitive here, so an unset role reads 0 where the string flags read null.
     */
    public static class SessionProperty {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String isDismiss;
        private String isForbiddenTalk;
        private String disturb;
        private String isTop;
        private String hasAt;
        private String isQuit;
        private String maxViewSeq;
        /**
         * The setters never compare minViewSeq with maxViewSeq, so any pair of values can be
         * stored.
         */
        private String minViewSeq;
        private int role;

        public String getIsDismiss() {
            return isDismiss;
        }

        public void setIsDismiss(String isDismiss) {
            this.isDismiss = isDismiss;
        }

        public String getIsForbiddenTalk() {
            return isForbiddenTalk;
        }

        public void setIsForbiddenTalk(String isForbiddenTalk) {
            this.isForbiddenTalk = isForbiddenTalk;
        }

        public String getDisturb() {
            return disturb;
        }

        public void setDisturb(String disturb) {
            this.disturb = disturb;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getHasAt() {
            return hasAt;
        }

        public void setHasAt(String hasAt) {
            this.hasAt = hasAt;
        }

        public String getIsQuit() {
            return isQuit;
        }

        public void setIsQuit(String isQuit) {
            this.isQuit = isQuit;
        }

        public String getMaxViewSeq() {
            return maxViewSeq;
        }

        public void setMaxViewSeq(String maxViewSeq) {
            this.maxViewSeq = maxViewSeq;
        }

        public String getMinViewSeq() {
            return minViewSeq;
        }

        public void setMinViewSeq(String minViewSeq) {
            this.minViewSeq = minViewSeq;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39851, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // role is an int but is printed inside quotes like the strings, so role 2 shows as
            // role='2' and a new instance shows role='0'.
            return "SessionProperty{" +
                    "isDismiss='" + isDismiss + '\'' +
                    ", isForbiddenTalk='" + isForbiddenTalk + '\'' +
                    ", disturb='" + disturb + '\'' +
                    ", isTop='" + isTop + '\'' +
                    ", hasAt='" + hasAt + '\'' +
                    ", isQuit='" + isQuit + '\'' +
                    ", maxViewSeq='" + maxViewSeq + '\'' +
                    ", minViewSeq='" + minViewSeq + '\'' +
                    ", role='" + role + '\'' +
                    '}';
        }
    }

    public static class MessageInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String userId;
        private String sendTime;
        private String nickName;
        private String messageSeq;
        private String msgType;
        private String content;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMessageSeq() {
            return messageSeq;
        }

        public void setMessageSeq(String messageSeq) {
            this.messageSeq = messageSeq;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            // The same patch check as the other toString methods, with its own constant.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39850, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Example: nickName "Ann" and content null print as nickName='Ann', content='null'.
            return "MessageInfo{" +
                    "userId='" + userId + '\'' +
                    ", sendTime='" + sendTime + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", messageSeq='" + messageSeq + '\'' +
                    ", msgType='" + msgType + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested objects are appended through their own toString, so each of them passes its own
        // patch check too.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39849, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null lastMessageInfo or sessionProperty prints as a bare null with no quotes.
        // specialUsers prints through List.toString, for example [UserRole{...}, UserRole{...}]
        // for two entries or [] when empty. groupNote is not printed.
        return "GroupConversationInfoEntity{" +
                "conversationId='" + conversationId + '\'' +
                ", lastModifyTime='" + lastModifyTime + '\'' +
                ", sessionName='" + sessionName + '\'' +
                ", sessionImage='" + sessionImage + '\'' +
                ", sessionUserNum='" + sessionUserNum + '\'' +
                ", userReadSeq='" + userReadSeq + '\'' +
                ", currentMessageSeq='" + currentMessageSeq + '\'' +
                ", unReadNum='" + unReadNum + '\'' +
                ", lastMessageInfo=" + lastMessageInfo +
                ", sessionProperty=" + sessionProperty +
                ", specialUsers=" + specialUsers +
                ", groupWelcome='" + groupWelcome + '\'' +
                '}';
    }
}
