/*
 * Contract for a network call's outcome: success flag, data type, payload, error code and message.
 */
package com.mivaro.mobile.ebuy.snsdk.net.model;

public interface SuningNetResult {
    boolean isSuccess();
    int getDataType();
    Object getData();
    int getErrorCode();
    String getErrorMessage();
}
