/*
 * Holds one entry of the home bottom navigation bar: its label, image, link and link type, all
 * plain strings. toString asks PatchProxy first and otherwise prints the four fields in order.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 首页底部导航栏Model
 */

public class HomeNavigation implements Serializable {

    /**
     * Static, so not serialized; with no serialVersionUID declared, any field change alters the
     * value Java computes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String naviName;
    private String naviImg;
    private String naviUrl;
    /**
     * Kept next to naviUrl but set on its own, so the two can disagree.
     */
    private String naviUrlType;

    public String getNaviName() {
        return naviName;
    }

    public void setNaviName(String naviName) {
        this.naviName = naviName;
    }

    public String getNaviImg() {
        return naviImg;
    }

    public void setNaviImg(String naviImg) {
        this.naviImg = naviImg;
    }

    public String getNaviUrl() {
        return naviUrl;
    }

    public void setNaviUrl(String naviUrl) {
        this.naviUrl = naviUrl;
    }

    public String getNaviUrlType() {
        return naviUrlType;
    }

    public void setNaviUrlType(String naviUrlType) {
        this.naviUrlType = naviUrlType;
    }

    @Override
    public String toString() {
        // A supported proxy result is returned as the string; otherwise the four fields are
        // quoted, with null shown as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33398, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeNavigation{" +
                "naviName='" + naviName + '\'' +
                ", naviImg='" + naviImg + '\'' +
                ", naviUrl='" + naviUrl + '\'' +
                ", naviUrlType='" + naviUrlType + '\'' +
                '}';
    }
}
