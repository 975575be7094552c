/*
 * Carries the outcome of a network call as a SuningNetResult. The success constructors chain down
 * to the three-argument one, which sets errorCode to -1 and errorMessage to an empty string. The
 * failure constructors chain down to the (dataType, errorCode, errorMessage) one, which forces
 * isSuccess to false.
 */
package com.mivaro.mobile.ebuy.snsdk.net.model;

public class BasicNetResult implements SuningNetResult {
    private boolean isSuccess;
    private int dataType;
    private Object data;
    private int errorCode;
    private String errorMessage;


    public BasicNetResult(boolean isSuccess) {
        this(isSuccess, null);
    }

    public BasicNetResult(boolean isSuccess, Object data) {
        // When no dataType is given it defaults to -1.
        this( isSuccess, -1, data);
    }

    public BasicNetResult(boolean isSuccess, int dataType, Object data) {
        this.isSuccess = isSuccess;
        this.dataType = dataType;
        this.data = data;
        this.errorCode = -1;
        this.errorMessage = "";
    }

    public BasicNetResult(String errorMessage) {
        // Both omitted values default to -1, so new BasicNetResult("x") gives errorCode -1 and
        // dataType -1.
        this(-1, errorMessage);
    }

    public BasicNetResult(int errorCode, String errorMessage) {
        this( -1, errorCode,  errorMessage);
    }

    public BasicNetResult(int dataType, int errorCode, String errorMessage) {
        // data is never assigned on this path, so getData() returns null for every failure result.
        this.isSuccess = false;
        this.dataType = dataType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public int getDataType() {
        return dataType;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

}
