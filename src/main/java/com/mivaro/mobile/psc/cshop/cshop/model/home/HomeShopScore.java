/*
 * Holds a shop's ratings as four strings: star plus the fields Dstar, Qstar and Astar. Getters and
 * setters copy them without checks, and toString asks PatchProxy first before printing all four.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 首页店铺评分Model
 */

public class HomeShopScore implements Serializable {

    /**
     * Fixed at 1, so serialized scores stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The setters take lowercase parameters, and because Java names are case-sensitive,
     * assignments such as Dstar = dstar reach these fields without this.
     */
    private String Dstar;
    /**
     * Kept as a string, so no numeric range is enforced here.
     */
    private String star;
    private String Qstar;
    private String Astar;

    public String getDstar() {
        return Dstar;
    }

    public void setDstar(String dstar) {
        Dstar = dstar;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getQstar() {
        return Qstar;
    }

    public void setQstar(String qstar) {
        Qstar = qstar;
    }

    public String getAstar() {
        return Astar;
    }

    public void setAstar(String astar) {
        Astar = astar;
    }

    @Override
    public String toString() {
        // A supported proxy result replaces the dump below; otherwise the four ratings are quoted,
        // nulls shown as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33405, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeShopScore{" +
                "Dstar='" + Dstar + '\'' +
                ", star='" + star + '\'' +
                ", Qstar='" + Qstar + '\'' +
                ", Astar='" + Astar + '\'' +
                '}';
    }
}
