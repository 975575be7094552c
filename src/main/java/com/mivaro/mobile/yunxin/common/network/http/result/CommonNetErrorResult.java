/*
 * Holds the details of a failed network request behind the SuningNetResult interface. It always
 * reports failure and carries no data. It exposes the HTTP status, an error type and a message,
 * which getNerErrorInfo and toString format for logs.
 */
package com.mivaro.mobile.yunxin.common.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

/**
 * 网络请求错误封装类
 */

public class CommonNetErrorResult implements SuningNetResult {
    /**
     * http code
     */
    private int statusCode = -1;

    /**
     * 错误类型
     */
    private int errorType = -1;

    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * Fixed at false, so any consumer checking isSuccess() takes its failure branch.
     */
    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public Object getData() {
        return null;
    }

    /**
     * Returns 0 whatever statusCode and errorType hold; callers that need them must use the
     * concrete getters.
     */
    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return errorMsg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Flat log string in which unset fields show their defaults; for example, setting only a 404
     * status gives "statusCode=404,errorType=-1,msg=null".
     */
    public String getNerErrorInfo() {
        return new StringBuffer("statusCode=").append(statusCode)
                .append(",errorType=").append(errorType)
                .append(",msg=").append(errorMsg).toString();
    }

    @Override
    public String toString() {
        return "CommonNetErrorResult{" +
                "statusCode=" + statusCode +
                ", errorType=" + errorType +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
