/*
 * Carries the data for a floating layer on the home page: a flag, an activity type, an icon
 * picture with its own link and link type, a second link with its type, and a member-type string.
 * All eight fields are strings that start as null and pass through setters and getters without
 * validation. toString lets a PatchProxy redirect supply the text first, and otherwise quotes each
 * field in declaration order.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 首页 浮层model
 */

public class HomeFloat implements Serializable {

    /**
     * Static, so Java serialization skips it; with no serialVersionUID declared, Java computes one
     * from the class shape, and adding or removing a field makes instances serialized earlier
     * unreadable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String flag;
    private String activityType;
    private String iconPic;
    /**
     * Paired with iconCustomUrlType, but the two are set by separate setters, so one can be
     * present without the other.
     */
    private String iconCustomUrl;
    private String iconCustomUrlType;
    /**
     * Forms a second link pair with drawUrlType, kept apart from the icon link pair above.
     */
    private String drawUrl;
    private String drawUrlType;
    private String memType;

    public String getFlag() {
        return flag;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getIconPic() {
        return iconPic;
    }

    public String getIconCustomUrl() {
        return iconCustomUrl;
    }

    public String getIconCustomUrlType() {
        return iconCustomUrlType;
    }

    public String getDrawUrl() {
        return drawUrl;
    }

    public String getDrawUrlType() {
        return drawUrlType;
    }

    public String getMemType() {
        return memType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setIconPic(String iconPic) {
        this.iconPic = iconPic;
    }

    public void setIconCustomUrl(String iconCustomUrl) {
        this.iconCustomUrl = iconCustomUrl;
    }

    public void setIconCustomUrlType(String iconCustomUrlType) {
        this.iconCustomUrlType = iconCustomUrlType;
    }

    public void setDrawUrl(String drawUrl) {
        this.drawUrl = drawUrl;
    }

    public void setDrawUrlType(String drawUrlType) {
        this.drawUrlType = drawUrlType;
    }

    public void setMemType(String memType) {
        this.memType = memType;
    }

    @Override
    public String toString() {
        // A supported proxy result is returned as the string; otherwise the dump below is built,
        // where a null field prints as null inside its quotes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33395, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeFloat{" +
                "flag='" + flag + '\'' +
                ", activityType='" + activityType + '\'' +
                ", iconPic='" + iconPic + '\'' +
                ", iconCustomUrl='" + iconCustomUrl + '\'' +
                ", iconCustomUrlType='" + iconCustomUrlType + '\'' +
                ", drawUrl='" + drawUrl + '\'' +
                ", drawUrlType='" + drawUrlType + '\'' +
                ", memType='" + memType + '\'' +
                '}';
    }
}
