/*
 * Carries a summary of one notice channel: channel id and name, a title, and the newest message's
 * id, content and time plus a message count. It is a plain mutable holder whose setters store
 * values as given, and toString is its only method that first goes through the Robust PatchProxy
 * hook.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoticeMsgEntity {
    /**
     * Null by default; PatchProxy.proxy consults it, and unless a patch claims the call, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channelId;
    private String channelName;
    private String lastMsgContent;
    private String lastMsgId;
    /**
     * Stored exactly as passed to setLastMsgTime; no unit or range is enforced here.
     */
    private long lastMsgTime;
    private int msgCount;
    private String title;

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLastMsgContent() {
        return this.lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public long getLastMsgTime() {
        return this.lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public int getMsgCount() {
        return this.msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLastMsgId() {
        return this.lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39799, new Class[0], String.class);
        // Unset strings print as null, and title is not part of this text.
        return proxy.isSupported ? (String) proxy.result : "NoticeMsgEntity [channelId=" + this.channelId + ", channelName=" + this.channelName + ", lastMsgContent=" + this.lastMsgContent + ", lastMsgTime=" + this.lastMsgTime + ", msgCount=" + this.msgCount + ", lastMsgId=" + this.lastMsgId + "]";
    }
}
