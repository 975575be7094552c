/*
 * Holds a home configuration answer: a show flag, a post time and result message kept as text, and
 * a web index link. Values come in through setters. toString can be replaced by a Robust redirect
 * and otherwise prints all four.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class HomeConfigResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This defaults to false, so an object whose flag was never set reads as not shown.
     */
    private boolean showFlag;

    /**
     * The time is kept as raw text; no parsing or format check happens here.
     */
    private String postTime;

    private String resultMsg;

    private String wapIndexUrl;

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getWapIndexUrl() {
        return wapIndexUrl;
    }

    public void setWapIndexUrl(String wapIndexUrl) {
        this.wapIndexUrl = wapIndexUrl;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33392, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unset strings print as 'null'. For example, a fresh object gives showFlag=false,
        // postTime='null'.
        return "HomeConfigResult{" +
                "showFlag=" + showFlag +
                ", postTime='" + postTime + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", wapIndexUrl='" + wapIndexUrl + '\'' +
                '}';
    }
}
