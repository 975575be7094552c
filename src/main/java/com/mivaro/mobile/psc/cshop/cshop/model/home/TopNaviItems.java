/*
 * Holds one top-navigation entry as five independent strings: an item name, a name, a URL type, a
 * URL and an app flag. The two-argument constructor sets only the item name and URL type. The
 * other three fields start null and stay null until their setters run, so readers should not
 * assume they are present. toString renders every field, unless a hot patch replaces it.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class TopNaviItems implements Serializable {
    /**
     * This field is static, so Java serialization never writes it with an instance. When it holds
     * a patch that supports toString, the patched text is returned instead of the local one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String topNaviItemName;
    private String topNaviName;
    private String topNaviUrlType;
    private String topNaviUrl;
    private String topNaviAppFlag;//是否跳转类型

    /**
     * The class has no no-argument constructor, so every instance must be built with these two
     * values. A null argument is stored as null.
     */
    public TopNaviItems(String topNaviItemName, String topNaviUrlType) {
        this.topNaviItemName = topNaviItemName;
        this.topNaviUrlType = topNaviUrlType;
    }

    public String getTopNaviAppFlag() {
        return topNaviAppFlag;
    }

    public void setTopNaviAppFlag(String topNaviAppFlag) {
        this.topNaviAppFlag = topNaviAppFlag;
    }

    public String getTopNaviItemName() {
        return topNaviItemName;
    }

    public String getTopNaviName() {
        return topNaviName;
    }

    public String getTopNaviUrlType() {
        return topNaviUrlType;
    }

    public String getTopNaviUrl() {
        return topNaviUrl;
    }

    public void setTopNaviItemName(String topNaviItemName) {
        this.topNaviItemName = topNaviItemName;
    }

    public void setTopNaviName(String topNaviName) {
        this.topNaviName = topNaviName;
    }

    public void setTopNaviUrlType(String topNaviUrlType) {
        this.topNaviUrlType = topNaviUrlType;
    }

    public void setTopNaviUrl(String topNaviUrl) {
        this.topNaviUrl = topNaviUrl;
    }
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33408, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "TopNaviItems{" +
                "topNaviItemName='" + topNaviItemName + '\'' +
                ", topNaviName='" + topNaviName + '\'' +
                ", topNaviUrlType='" + topNaviUrlType + '\'' +
                ", topNaviUrl='" + topNaviUrl + '\'' +
                ", topNaviAppFlag='" + topNaviAppFlag + '\'' +
                '}';
    }
}
