package com.mivaro.mobile.yunxin.common.service.im.event;

import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;

/**
 * The user followed or left a subscription (opType).
 */
public class SubscriptionOpEvent extends MessageEvent {
    private int opType;
    private SubscriptionEntity subscription;

    public SubscriptionOpEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public SubscriptionEntity getSubscription() {
        return subscription;
    }

    public void setSubscription(SubscriptionEntity subscription) {
        this.subscription = subscription;
    }
}
