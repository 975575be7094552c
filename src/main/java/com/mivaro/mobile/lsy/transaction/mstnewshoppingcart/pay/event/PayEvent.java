/*
 * Carries one int code, fixed at construction, from a pay screen to event subscribers.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 支付页结束时发出的事件：1114 为支付完成，1115 为退款完成
 */
public class PayEvent extends SuningEvent {
    private final int code;

    public PayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
