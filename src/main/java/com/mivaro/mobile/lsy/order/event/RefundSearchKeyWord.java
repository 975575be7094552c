package com.mivaro.mobile.lsy.order.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * The keyword typed on the refunds record search screen, handed to its list.
 */
public class RefundSearchKeyWord extends SuningEvent {
    private final String keyWords;

    public RefundSearchKeyWord(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
