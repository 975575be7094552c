/*
 * Wraps a single status string and is held by QueryActivityPermissionResult as its favoriteGift
 * part. The value is stored exactly as set.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FavoriteGift implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //店铺关注活动状态
    private String favoriteStatus;

    public String getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(String favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }
    
    @Override
    public String toString() {
        // If a patch installed through changeQuickRedirect supports this method, its string is
        // returned. Otherwise the quoted status is built locally.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33410, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "FavoriteGift{" +
                "favoriteStatus='" + favoriteStatus + '\'' +
                '}';
    }
}
