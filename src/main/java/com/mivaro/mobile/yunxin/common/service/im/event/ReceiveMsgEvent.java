/*
 * Event for an incoming message: the action and id go to MessageEvent, and the MsgEntity is
 * attached afterwards with setMsgEntity, so it is null until then.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;

public class ReceiveMsgEvent extends MessageEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private MsgEntity msgEntity;

    public ReceiveMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public MsgEntity getMsgEntity() {
        return this.msgEntity;
    }

    public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40885, new Class[0], String.class);
        // The text labels itself ReciveMsgEvent, so search logs for that spelling; base fields
        // follow through super.toString.
        return proxy.isSupported ? (String) proxy.result : "ReciveMsgEvent [msgEntity=" + this.msgEntity + ", toString()=" + super.toString() + "]";
    }
}
