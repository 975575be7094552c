/*
 * Event that tells listeners whether an evaluation may be offered for a channel; both values are
 * filled in by setters after construction, so canEvaluation reads false and channelId null until
 * set.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EvaluationEvent extends MessageEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean canEvaluation;
    /**
     * This field hides MessageEvent's channelId, and the accessors below override the base ones,
     * so setChannelId here leaves the base class copy untouched.
     */
    private String channelId;

    public EvaluationEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public boolean isCanEvaluation() {
        return this.canEvaluation;
    }

    public void setCanEvaluation(boolean canEvaluation) {
        this.canEvaluation = canEvaluation;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40868, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "EvaluationEvent [channelId=" + this.channelId + ", canEvaluation=" + this.canEvaluation + "]";
    }
}
