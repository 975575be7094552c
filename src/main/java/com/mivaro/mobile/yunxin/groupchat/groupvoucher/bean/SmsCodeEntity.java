/*
 * Holds the fields of a code-request response with plain getters and setters, and derives success
 * from the error code alone. isSuccess first lets the Robust patch proxy supply a replacement
 * result, then falls back to its own check.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SmsCodeEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String errcode;
    private int sortNum;
    private int restNum;
    private String availableTime;


    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getRestNum() {
        return restNum;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

    public String getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(String availableTime) {
        this.availableTime = availableTime;
    }


    /**
     * 返回成功与否的状态
     * 1001 接口调用成功
     */
    public boolean isSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42430, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Calling equals on the literal means a null errcode yields false rather than an
        // exception, and any code other than "1001" also gives false.
        if ("1001".equals(errcode)) {
            return true;
        }
        return false;
    }

}
