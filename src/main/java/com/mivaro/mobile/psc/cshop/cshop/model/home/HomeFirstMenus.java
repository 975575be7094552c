/*
 * Holds one top-level home menu entry: a name, a link with a separate link-type string, and a list
 * of HomeSecondMenus children next to a separately stored count of them. Values go in and out only
 * through plain getters and setters, with no checks or copying. toString first gives a PatchProxy
 * redirect the chance to supply the text, and otherwise prints every field, nesting each child's
 * own toString inside the list output.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页一级子菜单model
 */

public class HomeFirstMenus implements Serializable {

    /**
     * Declared as a fixed value, so serialized instances stay readable after compatible changes
     * such as added fields, instead of depending on a value the JVM computes from the class shape.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Static, so Java serialization never writes it; it is passed to PatchProxy.proxy on every
     * toString call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String firstMenuName;
    /**
     * 一级子菜单url类型
     */
    private String firstMenuUrlType;
    private String firstMenuUrl;
    /**
     * Not derived from secondMenus, and nothing here keeps it equal to secondMenus.size(), so both
     * must be set if they are to agree.
     */
    private int secondMenusQty;
    /**
     * Starts as an empty ArrayList, so a new instance returns a non-null list here until
     * setSecondMenus(null) is called.
     */
    private List<HomeSecondMenus> secondMenus = new ArrayList<>();

    public String getFirstMenuName() {
        return firstMenuName;
    }

    public void setFirstMenuName(String firstMenuName) {
        this.firstMenuName = firstMenuName;
    }

    public String getFirstMenuUrlType() {
        return firstMenuUrlType;
    }

    public void setFirstMenuUrlType(String firstMenuUrlType) {
        this.firstMenuUrlType = firstMenuUrlType;
    }

    public String getFirstMenuUrl() {
        return firstMenuUrl;
    }

    public void setFirstMenuUrl(String firstMenuUrl) {
        this.firstMenuUrl = firstMenuUrl;
    }

    public int getSecondMenusQty() {
        return secondMenusQty;
    }

    public void setSecondMenusQty(int secondMenusQty) {
        this.secondMenusQty = secondMenusQty;
    }

    /**
     * Returns the live list, not a copy, so items a caller adds or removes show up in this object
     * and in toString.
     */
    public List<HomeSecondMenus> getSecondMenus() {
        return secondMenus;
    }

    /**
     * Stores the given reference as is; null is accepted, and toString then prints "null" for the
     * list.
     */
    public void setSecondMenus(List<HomeSecondMenus> secondMenus) {
        this.secondMenus = secondMenus;
    }

    @Override
    public String toString() {
        // If the proxy result reports isSupported, its result replaces the text built below;
        // otherwise the method falls through to the field dump.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33394, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeFirstMenus{" +
                "firstMenuName='" + firstMenuName + '\'' +
                ", firstMenuUrlType='" + firstMenuUrlType + '\'' +
                ", firstMenuUrl='" + firstMenuUrl + '\'' +
                ", secondMenusQty=" + secondMenusQty +
                ", secondMenus=" + secondMenus +
                '}';
    }
}
