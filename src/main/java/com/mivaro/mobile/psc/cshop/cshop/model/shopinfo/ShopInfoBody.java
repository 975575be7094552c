/*
 * Groups the shop page data into one Serializable body that ShopInfoResult wraps: a page link, the
 * brand list, a collected flag, base info and a score. The nested objects are created on
 * construction, so a fresh body never returns null from getBrands, getShopBaseInfo or
 * getShopScore, though a setter can still replace them with null. toString asks a Robust patch
 * first and otherwise prints each nested object through its own toString.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.shopinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ShopInfoBody implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed id keeps Java serialization from deriving one from the class shape; changing the
     * fields without changing this id can leave old serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;


    private String vcsPageUrl;
    /**
     * Built through CBrands' package-private constructor, which is reachable only because both
     * classes share this package.
     */
    private CBrands brands = new CBrands();
    private boolean isCollect;
    private ShopBaseInfo shopBaseInfo = new ShopBaseInfo();
    private ShopScore shopScore = new ShopScore();


    public boolean isCollect(){
        return isCollect;
    }

    public void setIsCollect(boolean isCollect){
        this.isCollect = isCollect;
    }

    public ShopBaseInfo getShopBaseInfo(){
        return shopBaseInfo;
    }

    public void setShopBaseInfo(ShopBaseInfo shopBaseInfo){
        this.shopBaseInfo = shopBaseInfo;
    }

    public ShopScore getShopScore(){
        return shopScore;
    }

    public void setShopScore(ShopScore shopScore){
        this.shopScore = shopScore;
    }

    public CBrands getBrands(){
        return brands;
    }

    public void setBrands(CBrands brands){
        this.brands = brands;
    }

    public String getVcsPageUrl(){
        return vcsPageUrl;
    }

    public void setVcsPageUrl(String vcsPageUrl){
        this.vcsPageUrl = vcsPageUrl;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33426, new Class[]{}, String.class);
        return result.isSupported ? (String) result.result : "ShopInfoBody{" +
                "vcsPageUrl='" + vcsPageUrl + '\'' +
                ", brands=" + brands +
                ", isCollect=" + isCollect +
                ", shopBaseInfo=" + shopBaseInfo +
                ", shopScore=" + shopScore +
                '}';
    }
}
