package com.mivaro.mobile.lsy.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted with the number of the user's unread feedback replies.
 */
public class FeedbackEvent extends SuningEvent {
    public int count;

    public FeedbackEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
