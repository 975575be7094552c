/*
 * Describes a failed request: a server error code and message, both strings, plus an integer
 * custom code for failures of the request itself. The setters return this, so all three fields can
 * be filled in one chained expression. toString prints the three fields unless PatchProxy supplies
 * the string instead.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ErrorBean {
    /**
     * Value meant for customErrorCode; a new bean holds 0 until setCustomErrorCode is called, so
     * this value appears only where a caller sets it.
     */
    public static final int DEFAULT_CUSTOM_ERROR_CODE = -10086;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String errorCode;
    private String errorMsg;
    private int customErrorCode; // 自定义error code, 用于表示当前请求异常， 非StatusInfo

    public String getErrorCode() {
        return errorCode;
    }

    public ErrorBean setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ErrorBean setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public int getCustomErrorCode() {
        return customErrorCode;
    }

    public ErrorBean setCustomErrorCode(int customErrorCode) {
        this.customErrorCode = customErrorCode;
        return this;
    }

    @Override
    public String toString() {
        // PatchProxy is asked first; when its result is supported, that string is returned and the
        // concatenation below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37053, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return "ErrorBean{" +
                    "errorCode='" + errorCode + '\'' +
                    ", errorMsg='" + errorMsg + '\'' +
                    ", customErrorCode=" + customErrorCode +
                    '}';
        }
    }
}
