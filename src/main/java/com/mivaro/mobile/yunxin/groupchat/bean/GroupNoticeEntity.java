/*
 * Plain holder for one group notice: who published it, its text and its publish time, with
 * getters, setters and a readable toString. All four values are kept as strings exactly as set,
 * with no parsing or validation.
 */
package com.mivaro.mobile.yunxin.groupchat.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * description: 群公告信息
 */
public class GroupNoticeEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String userId;          //群成员用户名（平台userId）
    private String userAppCode;     //群成员用户名（平台appCode）
    private String noteContent;     //群公告内容
    /**
     * Because this is kept as a string, no date format is checked or converted here.
     */
    private String publishTime;     //群公告发布时间

    public GroupNoticeEntity() {

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAppCode() {
        return userAppCode;
    }

    public void setUserAppCode(String userAppCode) {
        this.userAppCode = userAppCode;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public String toString() {
        // If a Robust patch handles toString, its string is returned instead of the one built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 41526, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null field prints as null inside the quotes, for example userId='null'.
        return "GroupNoticeEntity{" +
                "userId='" + userId + '\'' +
                ", userAppCode='" + userAppCode + '\'' +
                ", noteContent='" + noteContent + '\'' +
                ", publishTime='" + publishTime + '\'' +
                '}';
    }
}
