/*
 * Exposes the success response code "0000" through a singleton whose getter reads a static field.
 */
package com.mivaro.mobile.epa.purchaseloan.config;

/**
 * Description: 返回码集合
 */
public final class ResponseCodes {
    public static final ResponseCodes instance;
    /**
     * 成功的响应码
     */
    private static String successCode = "0000";
    private static final String pluginCode ="5015";


    private ResponseCodes(){}

    static {
        instance = new ResponseCodes();
    }

    /**
     * Returns the static value, so all callers share it.
     */
    public final String getSuccessCode() {
        return successCode;
    }
}
