/*
 * Exposes the success and failure result code strings through the single INSTANCE.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

public final class ResultCodes {
    public static final ResultCodes INSTANCE = new ResultCodes();

    private ResultCodes() {
    }

    /**
     * Compared as text: '0000' has four characters, so '0' or the number 0 will not equal it.
     */
    private static String successCode = "0000";
    private static String failureCode = "5015";

    public String getSuccessCode() {
        return successCode;
    }
    public String getFailureCode() {
        return failureCode;
    }

    private static final String codeA501 = "A501";
    private static final String codeE009 = "E009";
}
