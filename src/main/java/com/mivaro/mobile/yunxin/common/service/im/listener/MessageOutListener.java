package com.mivaro.mobile.yunxin.common.service.im.listener;

/**
 * Waits for the server's answer to a sent packet; the send monitor fails it after getTimeOut() ms.
 */
public interface MessageOutListener {
    long getCreateTime();

    long getTimeOut();

    void onFailed(String msgId, int errorCode);
}
