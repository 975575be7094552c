/*
 * Groups three nested activity objects: a FavoriteGift, a ShareGift and a ShopMemberWelfare. Each
 * part is null until its setter runs, so readers must null-check it before calling its getters.
 * All three types implement Serializable, so the whole tree can go through Java serialization
 * together.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class QueryActivityPermissionResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FavoriteGift favoriteGift;
    private ShareGift shareGift;
    private ShopMemberWelfare shopMemberWelfare;

    public FavoriteGift getFavoriteGift() {
        return favoriteGift;
    }

    public ShareGift getShareGift() {
        return shareGift;
    }

    public ShopMemberWelfare getShopMemberWelfare() {
        return shopMemberWelfare;
    }

    public void setFavoriteGift(FavoriteGift favoriteGift) {
        this.favoriteGift = favoriteGift;
    }

    public void setShareGift(ShareGift shareGift) {
        this.shareGift = shareGift;
    }

    public void setShopMemberWelfare(ShopMemberWelfare shopMemberWelfare) {
        this.shopMemberWelfare = shopMemberWelfare;
    }
    
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33412, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each nested part prints through its own toString, which may itself be patched. A null
        // part prints as null without quotes.
        return "QueryActivityPermissionResult{" +
                "favoriteGift=" + favoriteGift +
                ", shareGift=" + shareGift +
                ", shopMemberWelfare=" + shopMemberWelfare +
                '}';
    }
}
