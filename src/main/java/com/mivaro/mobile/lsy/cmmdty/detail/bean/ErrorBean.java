/*
 * Carries an error in two forms: a string code with a message, and an int custom code with its own
 * message. Callers build one through a constructor or an obtain factory, then fill more fields
 * with setters that return the same instance, so calls can be chained. Each obtain factory and
 * toString first asks the Robust patch hook and returns the patched result when a patch answers;
 * otherwise the body shown runs.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Description 错误处理类
 */
public class ErrorBean {
    /**
     * Redirect read by every PatchProxy.proxy call in this class; while it holds no patch for a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 默认自定义错误码
    public static final int DEFAULT_CUSTOM_ERROR_CODE = -10086;
    // 自定义错误码常量
    // 隐藏网络请求错误弹窗
    public static final int CUSTOM_ERROR_CODE_HIDE_ERROR_DIALOG = 1;

    private String errorCode;
    private String errorMsg;
    /**
     * Stays 0 unless the int constructor, obtain(int) or setCustomErrorCode sets it.
     */
    private int customErrorCode;
    private String customErrorMsg;

    public ErrorBean() {}

    public ErrorBean(String msg) { this.errorMsg = msg; }

    /**
     * The parameter fills customErrorCode, not errorCode, and errorMsg stays null, so an error
     * built this way has no message text.
     */
    public ErrorBean(int errorCode) { this.customErrorCode = errorCode; }

    public String getErrorCode() { return errorCode; }

    /**
     * Returns this so setters can be chained on one instance, e.g.
     * obtain().setErrorCode(code).setCustomErrorCode(n).
     */
    public ErrorBean setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMsg() { return errorMsg; }

    public ErrorBean setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public int getCustomErrorCode() { return customErrorCode; }

    public ErrorBean setCustomErrorCode(int customErrorCode) {
        this.customErrorCode = customErrorCode;
        return this;
    }

    public String getCustomErrorMsg() { return customErrorMsg; }

    public ErrorBean setCustomErrorMsg(String customErrorMsg) {
        this.customErrorMsg = customErrorMsg;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11787, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return "ErrorBean{" +
                    "errorCode='" + errorCode + '\'' +
                    ", errorMsg='" + errorMsg + '\'' +
                    ", customErrorCode=" + customErrorCode +
                    ", customErrorMsg='" + customErrorMsg + '\'' +
                    '}';
        }
    }

    /**
     * Builds an error with a fixed retry-later message, errorCode null and customErrorCode 0.
     */
    public static ErrorBean obtain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11788, new Class[0], ErrorBean.class);
        if (result.isSupported) {
            return (ErrorBean) result.result;
        } else {
            return new ErrorBean("服务器开小差，请您稍后再试");
        }
    }

    /**
     * Delegates to the int constructor, so only customErrorCode is set.
     */
    public static ErrorBean obtain(int customErrorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(customErrorCode)}, null, changeQuickRedirect, true, 11789, new Class[]{Integer.TYPE}, ErrorBean.class);
        if (result.isSupported) {
            return (ErrorBean) result.result;
        } else {
            return new ErrorBean(customErrorCode);
        }
    }

    /**
     * Same result as the String constructor; a null errorMsg is stored as is.
     */
    public static ErrorBean obtain(String errorMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorMsg}, null, changeQuickRedirect, true, 11790, new Class[]{String.class}, ErrorBean.class);
        if (result.isSupported) {
            return (ErrorBean) result.result;
        } else {
            return new ErrorBean(errorMsg);
        }
    }
}
