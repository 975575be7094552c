/*
 * Describes one extra home-page menu entry: a target link, an image link and a link type string.
 * All three are set through setters and the entry is serializable. toString can be replaced by a
 * Robust redirect and otherwise prints the three values.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class HomeExtendMenu implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String menuUrl;

    private String menuImgUrl;

    /**
     * This is free text with no default or check here; it is null until setMenuUrlType runs.
     */
    private String menuUrlType;

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getMenuImgUrl() {
        return menuImgUrl;
    }

    public void setMenuImgUrl(String menuImgUrl) {
        this.menuImgUrl = menuImgUrl;
    }

    public String getMenuUrlType() {
        return menuUrlType;
    }

    public void setMenuUrlType(String menuUrlType) {
        this.menuUrlType = menuUrlType;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33393, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With nothing set, this gives HomeExtendMenu{menuUrl='null', menuImgUrl='null',
        // menuUrlType='null'}.
        return "HomeExtendMenu{" +
                "menuUrl='" + menuUrl + '\'' +
                ", menuImgUrl='" + menuImgUrl + '\'' +
                ", menuUrlType='" + menuUrlType + '\'' +
                '}';
    }
}
