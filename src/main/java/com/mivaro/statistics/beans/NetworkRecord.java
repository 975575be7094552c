package com.mivaro.statistics.beans;

/**
 * A network event that may need a network check: its error code ("" when none).
 */
public class NetworkRecord {

    private String exceptionCode = "";

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }
}
