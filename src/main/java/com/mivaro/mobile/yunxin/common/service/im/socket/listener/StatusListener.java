package com.mivaro.mobile.yunxin.common.service.im.socket.listener;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Status;

/**
 * Receives the chat connection's new status.
 */
public interface StatusListener {
    void onChanged(Status status);
}
