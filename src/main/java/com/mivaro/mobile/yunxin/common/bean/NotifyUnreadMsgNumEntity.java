/*
 * Holds an unread-message count together with a style code for showing it, with the style values
 * named by the three MSG_UNREAD_STYLE constants; the setters store any int without a range check.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NotifyUnreadMsgNumEntity {
    public static final int MSG_UNREAD_STYLE_NULL = -1;
    public static final int MSG_UNREAD_STYLE_NUM = 0;
    public static final int MSG_UNREAD_STYLE_POINT = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int unreadNum;
    /**
     * Starts at -1, which equals MSG_UNREAD_STYLE_NULL, so a fresh object has that style until
     * setUnreadStyle is called.
     */
    private int unreadStyle = -1;

    public int getUnreadNum() {
        return this.unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadStyle() {
        return this.unreadStyle;
    }

    public void setUnreadStyle(int unreadStyle) {
        this.unreadStyle = unreadStyle;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39800, new Class[0], String.class);
        // Prints the raw style int, so a new object shows unreadStyle=-1.
        return proxy.isSupported ? (String) proxy.result : "UnreadMsgNumEntity{unreadNum=" + this.unreadNum + ", unreadStyle=" + this.unreadStyle + '}';
    }
}
