/*
 * Holds the display fields of one product: name, link, image, price, a hot value, two star
 * ratings, and a top and a bottom tip line. Every field is a string stored exactly as set, and
 * only toString goes through the Robust PatchProxy hook before building its text.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bottomTip;
    private String gName;
    /**
     * Written by setUrl and read by getGUrl, so code that stores this link must call setUrl.
     */
    private String gUrl;
    private String hot;
    private String imageUrl;
    /**
     * Kept as text, like qualityStar and starLevel, so callers parse it themselves when they need
     * a number.
     */
    private String price;
    private String qualityStar;
    private String starLevel;
    private String topTip;

    public String getHot() {
        return this.hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGName() {
        return this.gName;
    }

    public void setGName(String name) {
        this.gName = name;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQualityStar() {
        return this.qualityStar;
    }

    public void setQualityStar(String qualityStar) {
        this.qualityStar = qualityStar;
    }

    public String getStarLevel() {
        return this.starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getGUrl() {
        return this.gUrl;
    }

    public void setUrl(String url) {
        this.gUrl = url;
    }

    public String getBottomTip() {
        return this.bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public String getTopTip() {
        return this.topTip;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39806, new Class[0], String.class);
        // The label name: shows gName and the label url: shows gUrl; unset fields print as null.
        return proxy.isSupported ? (String) proxy.result : "ProductEntity {hot:" + this.hot + ", imageUrl:" + this.imageUrl + ", name:" + this.gName + ", price:" + this.price + ", qualityStar: " + this.qualityStar + ", starLevel:" + this.starLevel + ",url:" + this.gUrl + ",topTip:" + this.topTip + ",bottomTip:" + this.bottomTip + "}";
    }
}
