/*
 * Holds the code and message of a server response and reports success by comparing the code with
 * one fixed value; when a Robust patch is installed, it can replace isSuccess and toString.
 */
package com.mivaro.mobile.lsy.base.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseRespBean {
    /**
     * Robust patch hook; while no patch is installed, the proxied methods below run their own
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    private String msg;

    public static final String SUCCESS_CODE = "000000";

    public BaseRespBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        // equals is called on the constant, so a null code gives false instead of throwing; only
        // the exact string "000000" counts, so "0" or "00000" fail.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9596, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : SUCCESS_CODE.equals(this.code);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9597, new Class[0], String.class);
        // A field that was never set prints as 'null' inside the quotes.
        return proxy.isSupported ? (String) proxy.result : "BaseRespBean{code='" + this.code + "', msg='" + this.msg + "'}";
    }

}
