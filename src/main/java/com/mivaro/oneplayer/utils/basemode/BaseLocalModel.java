package com.mivaro.oneplayer.utils.basemode;

import java.util.List;
import java.util.Map;

/**
 * The answer of one HTTP call: its status (errorCode), body (data), headers, and, when the call
 * failed before an answer came, the kind of failure (expType) and its message.
 */
public class BaseLocalModel {
    public static final int EXP_NONE = 0;
    public static final int EXP_IO = 1;
    public static final int EXP_TIMEOUT = 4;
    public static final int EXP_OTHER = 5;

    private int errorCode;
    private int expType = EXP_NONE;
    private String message;
    private String data;
    private Map<String, List<String>> headers;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getExpType() {
        return expType;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
