/*
 * Holds one second-level menu entry: a name, a link type and a link, all plain strings.
 * HomeFirstMenus keeps a list of these as its children. toString asks PatchProxy first and
 * otherwise prints the three fields.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 首页二级导航Model
 */

public class HomeSecondMenus implements Serializable {

    /**
     * Fixed at 1, as in HomeFirstMenus, so lists of these inside a serialized HomeFirstMenus keep
     * a stable class version.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Static, so not serialized; it goes to PatchProxy.proxy on each toString call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String secondMenuName;
    private String secondMenuUrlType;
    private String secondMenuUrl;

    /**
     * Static accessor that always returns the constant 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSecondMenuName() {
        return secondMenuName;
    }

    public void setSecondMenuName(String secondMenuName) {
        this.secondMenuName = secondMenuName;
    }

    public String getSecondMenuUrlType() {
        return secondMenuUrlType;
    }

    public void setSecondMenuUrlType(String secondMenuUrlType) {
        this.secondMenuUrlType = secondMenuUrlType;
    }

    public String getSecondMenuUrl() {
        return secondMenuUrl;
    }

    public void setSecondMenuUrl(String secondMenuUrl) {
        this.secondMenuUrl = secondMenuUrl;
    }

    @Override
    public String toString() {
        // A supported proxy result wins; otherwise the three fields are quoted, nulls shown as
        // null, and this text is what appears inside HomeFirstMenus.toString.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33402, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeSecondMenus{" +
                "secondMenuName='" + secondMenuName + '\'' +
                ", secondMenuUrlType='" + secondMenuUrlType + '\'' +
                ", secondMenuUrl='" + secondMenuUrl + '\'' +
                '}';
    }
}
