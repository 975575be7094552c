package com.mivaro.service.ebuy.service.statistics;

/**
 * 统计的回调结果类
 *
 */
public interface SendResultCallback {
    /**
     * Receives the success flag and a message from an upload result.
     */
    void sendResultCallback(boolean isSuccess, String errorMessager);

}
