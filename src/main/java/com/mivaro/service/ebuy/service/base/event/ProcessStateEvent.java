/*
 * Event telling subscribers that the process moved between foreground and background.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ProcessStateEvent extends SuningEvent {
    public static final int STATE_FRONT_TO_BACK = 0x01;
    public static final int STATE_BACK_TO_FRONT = 0x02;
    /**
     * @see #STATE_FRONT_TO_BACK
     * @see #STATE_BACK_TO_FRONT
     */
    public int state;

    /**
     * state is also passed as the base key, so both hold 1 for front-to-back or 2 for
     * back-to-front.
     */
    public ProcessStateEvent(int state) {
        super(state);
        this.state = state;
    }
}
