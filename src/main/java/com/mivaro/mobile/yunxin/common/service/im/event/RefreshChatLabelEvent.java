/*
 * Carries a refreshType string alongside the base action and message id; the type is set after
 * construction and stays null until then.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RefreshChatLabelEvent extends MessageEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String refreshType;

    public RefreshChatLabelEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public String getRefreshType() {
        return this.refreshType;
    }

    public void setRefreshType(String refreshType) {
        this.refreshType = refreshType;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 40886, new Class[0],
                String.class);
        // Output nests MessageEvent's toString, so action, msgId, chatType and the robot-transfer
        // flag appear after refreshType.
        return proxyResult.isSupported ? (String) proxyResult.result : "RefreshChatLabelEvent [refreshType=" + this.refreshType + ", toString()=" + super.toString() + "]";
    }
}
