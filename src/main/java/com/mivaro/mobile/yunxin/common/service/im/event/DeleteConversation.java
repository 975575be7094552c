/*
 * Event for deleting a conversation that carries only an action and an unread count, which stays 0
 * until setUnreadNum is called.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeleteConversation extends MessageEvent {
    public DeleteConversation(MsgAction action) {
        // No message id applies here, so the base class gets an empty string rather than null, and
        // getMsgId returns "".
        super(action, "");
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private int unreadNum;

    public int getUnreadNum() {
        return this.unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40867, new Class[0], String.class);
        return  proxy.isSupported ? (String) proxy.result : "DeleteConversation{unreadNum=" + this.unreadNum + '}';
    }
}
