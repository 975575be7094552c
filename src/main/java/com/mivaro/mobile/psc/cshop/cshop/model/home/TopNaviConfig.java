/*
 * Configures the home top navigation: background, font and selected-font colors as strings, plus a
 * list of TopNaviItems, the same element type IntellNaviConfig holds. All values pass through
 * plain setters and getters without checks. toString asks PatchProxy first and otherwise prints
 * the three colors and the list.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部导航
 */

public class TopNaviConfig implements Serializable {

    /**
     * Static, so excluded from serialization; with no serialVersionUID declared, a field change
     * alters the computed one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Colors are plain strings; no format is checked here, so any value passes through unchanged.
     */
    private String topNaviBgColor;
    private String topNaviFontColor;
    private String topNaviFontSelectColor;
    /**
     * Starts null and is returned as the same reference, not a copy, so callers must check for
     * null.
     */
    private List<TopNaviItems> topNaviUrls;

    public String getTopNaviBgColor() {
        return topNaviBgColor;
    }

    public String getTopNaviFontColor() {
        return topNaviFontColor;
    }

    public String getTopNaviFontSelectColor() {
        return topNaviFontSelectColor;
    }

    public void setTopNaviBgColor(String topNaviBgColor) {
        this.topNaviBgColor = topNaviBgColor;
    }

    public void setTopNaviFontColor(String topNaviFontColor) {
        this.topNaviFontColor = topNaviFontColor;
    }

    public void setTopNaviFontSelectColor(String topNaviFontSelectColor) {
        this.topNaviFontSelectColor = topNaviFontSelectColor;
    }

    public void setTopNaviUrls(List<TopNaviItems> topNaviUrls) {
        this.topNaviUrls = topNaviUrls;
    }

    public List<TopNaviItems> getTopNaviUrls() {
        return topNaviUrls;
    }

    @Override
    public String toString() {
        // A supported proxy result wins; otherwise the colors are quoted and the list prints
        // through its own toString.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33407, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "TopNaviConfig{" +
                "topNaviBgColor='" + topNaviBgColor + '\'' +
                ", topNaviFontColor='" + topNaviFontColor + '\'' +
                ", topNaviFontSelectColor='" + topNaviFontSelectColor + '\'' +
                ", topNaviUrls=" + topNaviUrls +
                '}';
    }
}
