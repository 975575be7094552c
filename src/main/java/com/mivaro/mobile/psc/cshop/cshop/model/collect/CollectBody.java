/*
 * Serializable holder of a shop's bookmark and follow state: the shop id, a bookmark flag, two
 * customer flags and a subscription status, all kept as strings. The accessors pass values through
 * without checks. toString defers to a Robust patch before printing every field.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.collect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CollectBody implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With a fixed serialVersionUID, changing the fields does not by itself stop earlier
     * serialized instances from being read; without it Java would derive an id from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    // 店铺Id
    private String shopId;
    // 收藏标识
    private String bookmarkFlag;
    // 是否是关注用户
    private String shopCust;
    // 是否是收藏用户
    private String isFavCust;
    // 店铺订阅状态
    private String shopSubscribeStatus;

    /**
     * The flag fields are plain strings with no parsing or checks, so any value, or null before a
     * setter runs, reaches callers unchanged.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBookmarkFlag() {
        return bookmarkFlag;
    }

    public void setBookmarkFlag(String bookmarkFlag) {
        this.bookmarkFlag = bookmarkFlag;
    }

    public String getShopCust() {
        return shopCust;
    }

    public void setShopCust(String shopCust) {
        this.shopCust = shopCust;
    }

    public String getIsFavCust() {
        return isFavCust;
    }

    public void setIsFavCust(String isFavCust) {
        this.isFavCust = isFavCust;
    }

    public String getShopSubscribeStatus() {
        return shopSubscribeStatus;
    }

    public void setShopSubscribeStatus(String shopSubscribeStatus) {
        this.shopSubscribeStatus = shopSubscribeStatus;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33377, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CollectBody{" +
                "shopId='" + shopId + '\'' +
                ", bookmarkFlag='" + bookmarkFlag + '\'' +
                ", shopCust='" + shopCust + '\'' +
                ", isFavCust='" + isFavCust + '\'' +
                ", shopSubscribeStatus='" + shopSubscribeStatus + '\'' +
                '}';
    }
}
