/*
 * Reports the result of recalling a message: the recalled message's id doubles as the base msgId,
 * and success and error describe the outcome.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MsgCancelEvent extends MessageEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 消息撤回结果
     */
    private boolean success = false;
    /**
     * 需要撤回的消息ID
     */
    private String cancelMsgId = "";
    /**
     * 撤回失败情况下的错误信息
     */
    private String error = "";

    /**
     * The two-argument form leaves success false, its initial value; only the three-argument form
     * can set it, since there is no setter.
     */
    public MsgCancelEvent(MsgAction action, String cancelMsgId) {
        super(action, cancelMsgId);
        this.cancelMsgId = cancelMsgId;
        this.success = success;
    }

    public MsgCancelEvent(MsgAction action, String cancelMsgId, boolean success) {
        super(action, cancelMsgId);
        this.cancelMsgId = cancelMsgId;
        this.success = success;
    }

    public String getError() {
        return this.error;
    }

    /**
     * error starts as an empty string, not null, and is the only outcome field that can change
     * after construction.
     */
    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String getCancelMsgId() {
        return this.cancelMsgId;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40883, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "MsgCancelEvent{success=" + this.success + ", cancelMsgId='" + this.cancelMsgId + '\'' + ", error='" + this.error + '\'' + '}';
    }
}
