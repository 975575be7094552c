package com.mivaro.mobile.yunxin.common.service.im.event;

/**
 * Outcomes of the chat connection that EventNotifier hands to its ConnectEventListeners.
 */
public enum ConnectAction {
    ACTION_CONN_CONFLICT,
    ACTION_CONN_DOWNGRADE,
    ACTION_CONN_FAILED,
    ACTION_CONN_HEART_TIMEOUT,
    ACTION_CONN_NO_LOGIN,
    ACTION_CONN_NO_PERMISSION,
    ACTION_CONN_RECONNECT,
    ACTION_CONN_REFRESH_TOKEN_INVALID,
    ACTION_CONN_REPORTED,
    ACTION_CONN_SUCCESS,
    ACTION_CONN_THIRD_TOKEN_INVALID
}
