package com.mivaro.mobile.lsy.order.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * The keyword typed on the waiting-for-return search screen, handed to its list.
 */
public class WaitReturnSearchKeyWord extends SuningEvent {
    private final String keyWords;

    public WaitReturnSearchKeyWord(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
