/*
 * Carries a conversation update as a MessageEvent: the action and message id go to the base class,
 * and a ConversationInfoEntity rides alongside for the listeners dispatched by that action.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationInfoEntity;

/**
 * 会话更新事件
 */
public class ConversationEvent extends MessageEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ConversationInfoEntity entity;

    public ConversationEvent(MsgAction action, String msgId, ConversationInfoEntity entity) {
        super(action, msgId);
        this.entity = entity;
    }

    public ConversationInfoEntity getEntity() {
        return this.entity;
    }

    public void setEntity(ConversationInfoEntity entity) {
        this.entity = entity;
    }

    public String toString() {
        // When the patch proxy reports a supported result, that string is returned; otherwise the
        // text nests the base class's toString output after the entity.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 40866, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : "ConversationEvent [entity=" + this.entity + ", toString()=" + super.toString() + "]";
    }
}
