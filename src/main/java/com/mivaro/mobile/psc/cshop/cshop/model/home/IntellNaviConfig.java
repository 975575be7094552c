/*
 * Wraps one list of TopNaviItems for navigation configuration, the same element type TopNaviConfig
 * holds; toString returns a PatchProxy result when supported, otherwise it prints the list.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * AI 配置导航
 */

public class IntellNaviConfig implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts null, unlike HomeFirstMenus.secondMenus; the getter hands back the stored reference
     * itself, so callers must check for null and any changes they make affect this object.
     */
    private List<TopNaviItems> intellNaviUrls;

    public List<TopNaviItems> getIntellNaviUrls() {
        return intellNaviUrls;
    }

    public void setIntellNaviUrls(List<TopNaviItems> intellNaviUrls) {
        this.intellNaviUrls = intellNaviUrls;
    }

    @Override
    public String toString() {
        // A supported proxy result is returned; otherwise the list prints through its own
        // toString, or as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33406, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "IntellNaviConfig{" +
                "intellNaviUrls=" + intellNaviUrls +
                '}';
    }
}
