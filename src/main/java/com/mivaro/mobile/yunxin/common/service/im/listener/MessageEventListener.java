package com.mivaro.mobile.yunxin.common.service.im.listener;

import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;

/**
 * Receives the message events of the actions it is registered for (EventNotifier, YXGroupEventNotifier).
 */
public interface MessageEventListener {
    void onEvent(MessageEvent event);
}
