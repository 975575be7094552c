/*
 * Holds the data for the at-home popup: a status, a notice time and an HTML page link, all kept as
 * raw strings. HomeResult carries one of these in its leaveMap field. toString defers to a
 * PatchProxy redirect when one is supported, and otherwise prints the three fields.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 到家弹窗数据格式
 */

public class HomeLeaveMap implements Serializable {

    /**
     * Static, so excluded from serialization; it is handed to PatchProxy.proxy each time toString
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String leaveStatus;
    /**
     * Stored as text with no parsing or format check here, so callers decide how to read it.
     */
    private String leaveNoticeTime;
    private String leaveHtmlUrl;

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public String getLeaveNoticeTime() {
        return leaveNoticeTime;
    }

    public String getLeaveHtmlUrl() {
        return leaveHtmlUrl;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public void setLeaveNoticeTime(String leaveNoticeTime) {
        this.leaveNoticeTime = leaveNoticeTime;
    }

    public void setLeaveHtmlUrl(String leaveHtmlUrl) {
        this.leaveHtmlUrl = leaveHtmlUrl;
    }

    @Override
    public String toString() {
        // A supported proxy result wins; otherwise the three fields are printed, with null ones
        // shown as null in quotes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33396, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeLeaveMap{" +
                "leaveStatus='" + leaveStatus + '\'' +
                ", leaveNoticeTime='" + leaveNoticeTime + '\'' +
                ", leaveHtmlUrl='" + leaveHtmlUrl + '\'' +
                '}';
    }
}
