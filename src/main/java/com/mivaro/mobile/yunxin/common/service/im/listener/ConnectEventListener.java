package com.mivaro.mobile.yunxin.common.service.im.listener;

import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;

/**
 * Receives what became of the chat connection.
 */
public interface ConnectEventListener {
    void onEvent(ConnectAction action, String info);
}
