package com.mivaro.mobile.yunxin.common.service.im.socket.core;

/**
 * States of the chat server connection (NettyConnection), in the order a connection passes them.
 */
public enum Status {
    INITIALIZED,
    CONNECTING,
    ESTABLISHED,
    IDLE,
    EXCEPTION,
    CLOSED
}
