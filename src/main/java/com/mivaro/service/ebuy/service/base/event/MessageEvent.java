/*
 * Event describing how a message badge renders: messageType chooses none, point or number, and
 * numText holds the text to show.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 消息中心的消息描述事件.
 */
public class MessageEvent extends SuningEvent {

    public static final int TYPE_SHOW_NONE = 0;
    public static final int TYPE_SHOW_POINT = 1;
    public static final int TYPE_SHOW_NUM = 2;

    public int messageType = TYPE_SHOW_NONE;

    /**
     * 显示条目.
     */
    public String numText;


    public MessageEvent() {
    }

    public MessageEvent(int showNum, String numText) {
        messageType = showNum;
        this.numText = numText;
    }

    /**
     * Fills numText with "", whereas the no-argument constructor leaves it null.
     */
    public MessageEvent(int showNum) {
        this(showNum, "");
    }
}
