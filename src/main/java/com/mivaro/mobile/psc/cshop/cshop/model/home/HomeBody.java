/*
 * Gathers what a shop home page shows into one serializable object: banner, shop identity and
 * collect flag, product counts, page links, menus, navigation and several nested sections. Scalars
 * and links are plain strings or flags filled by setters. shopScore, shopBaseInfo and firstMenus
 * start as fresh objects, while the other nested sections and lists stay null until set. Two
 * setters write the collect flag. toString can be replaced by a Robust redirect and otherwise
 * prints every instance field, rendering nested objects through their own toString.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBody implements Serializable {
    /**
     * This is static, so it is not part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The ID is fixed at 1L so serialized data still matches after compatible changes to the
     * class. Without it, Java computes an ID from the class shape, and adding a field would make
     * older streams fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String bannerPicUrl;

    private String bannerGotoType;

    private String bannerGotoUrl;

    private String shopCust;

    /**
     * Both setIsCollect and setCollect write this flag, so whichever runs last wins.
     */
    private boolean isCollect;

    private String shopName;

    private String shopTypeUrl;

    private String logoUrl;

    /**
     * This count, like newProductsQty, promotionQty and haigouQty, is a string and is never parsed
     * here.
     */
    private String allProductsQty;

    private String newProductsQty;

    private String promotionQty;

    private String htmlUrl;

    private String htmlType;

    /**
     * This int is kept apart from firstMenus. Nothing here ties it to firstMenus.size(), so a list
     * of 3 can sit next to a count of 0.
     */
    private int firstMenusQty;

    private String haigouQty;

    private String powerFlag;

    private String decoVersion;

    private String imStatus;

    private String keyword;//默认搜索词

    private String weexUrl;

    /**
     * This has no default and is null until setNaviConfig runs, as are extendedMenus and
     * intellNaviConfig, so check it before iterating.
     */
    private List<HomeNavigation> naviConfig;

    /**
     * This is created with the body, so getShopScore returns an object before any data arrives.
     * setShopScore(null) gives that up.
     */
    private HomeShopScore shopScore = new HomeShopScore();

    /**
     * Serializing the body also writes this and every other non-null nested object. Java throws
     * NotSerializableException if any of them is not Serializable.
     */
    private HomeShopBaseInfo shopBaseInfo = new HomeShopBaseInfo();

    /**
     * This is an empty list by default. The getter returns this same list, so adding to it changes
     * the body.
     */
    private List<HomeFirstMenus> firstMenus = new ArrayList<>();

    /**
     * This, guide, floatIcon, secret and loft are all null until their setters run.
     */
    private TopNaviConfig topNaviConfig;

    private HomeGuide guide;

    private HomeFloat floatIcon;

    private List<HomeExtendMenu> extendedMenus;

    private List<TopNaviItems> intellNaviConfig;

    private HomeSecret secret;

    private HomeLoft loft;

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public String getBannerGotoType() {
        return bannerGotoType;
    }

    public void setBannerGotoType(String bannerGotoType) {
        this.bannerGotoType = bannerGotoType;
    }

    public String getBannerGotoUrl() {
        return bannerGotoUrl;
    }

    public void setBannerGotoUrl(String bannerGotoUrl) {
        this.bannerGotoUrl = bannerGotoUrl;
    }

    public String getShopCust() {
        return shopCust;
    }

    public void setShopCust(String shopCust) {
        this.shopCust = shopCust;
    }

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * This writes the same flag as setCollect further down.
     */
    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopTypeUrl() {
        return shopTypeUrl;
    }

    public void setShopTypeUrl(String shopTypeUrl) {
        this.shopTypeUrl = shopTypeUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAllProductsQty() {
        return allProductsQty;
    }

    public void setAllProductsQty(String allProductsQty) {
        this.allProductsQty = allProductsQty;
    }

    public String getNewProductsQty() {
        return newProductsQty;
    }

    public void setNewProductsQty(String newProductsQty) {
        this.newProductsQty = newProductsQty;
    }

    public String getPromotionQty() {
        return promotionQty;
    }

    public void setPromotionQty(String promotionQty) {
        this.promotionQty = promotionQty;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public int getFirstMenusQty() {
        return firstMenusQty;
    }

    /**
     * Setting the count does not touch firstMenus.
     */
    public void setFirstMenusQty(int firstMenusQty) {
        this.firstMenusQty = firstMenusQty;
    }

    public HomeShopScore getShopScore() {
        return shopScore;
    }

    public void setShopScore(HomeShopScore shopScore) {
        this.shopScore = shopScore;
    }

    public HomeShopBaseInfo getShopBaseInfo() {
        return shopBaseInfo;
    }

    public void setShopBaseInfo(HomeShopBaseInfo shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public List<HomeFirstMenus> getFirstMenus() {
        return firstMenus;
    }

    /**
     * The list is stored by reference. Passing null makes getFirstMenus return null instead of the
     * empty default.
     */
    public void setFirstMenus(List<HomeFirstMenus> firstMenus) {
        this.firstMenus = firstMenus;
    }

    public String getPowerFlag() {
        return powerFlag;
    }

    public void setPowerFlag(String powerFlag) {
        this.powerFlag = powerFlag;
    }

    public String getHaigouQty() {
        return haigouQty;
    }

    public void setHaigouQty(String haigouQty) {
        this.haigouQty = haigouQty;
    }

    public List<HomeNavigation> getNaviConfig() {
        return naviConfig;
    }

    public void setNaviConfig(List<HomeNavigation> naviConfig) {
        this.naviConfig = naviConfig;
    }

    public List<HomeExtendMenu> getExtendedMenus() {
        return extendedMenus;
    }

    public void setExtendedMenus(List<HomeExtendMenu> extendedMenus) {
        this.extendedMenus = extendedMenus;
    }

    public String getHtmlType() {
        return htmlType;
    }

    public void setHtmlType(String htmlType) {
        this.htmlType = htmlType;
    }

    public String getWeexUrl() {
        return weexUrl;
    }

    public void setWeexUrl(String weexUrl) {
        this.weexUrl = weexUrl;
    }

    public TopNaviConfig getTopNaviConfig() {
        return topNaviConfig;
    }

    public void setTopNaviConfig(TopNaviConfig topNaviConfig) {
        this.topNaviConfig = topNaviConfig;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public HomeSecret getSecret() {
        return secret;
    }

    public HomeLoft getLoft() {
        return loft;
    }

    public void setSecret(HomeSecret secret) {
        this.secret = secret;
    }

    public void setLoft(HomeLoft loft) {
        this.loft = loft;
    }

    public HomeGuide getGuide() {
        return guide;
    }

    public void setGuide(HomeGuide guide) {
        this.guide = guide;
    }

    public HomeFloat getFloatIcon() {
        return floatIcon;
    }

    public void setFloatIcon(HomeFloat floatIcon) {
        this.floatIcon = floatIcon;
    }

    public String getDecoVersion() {
        return decoVersion;
    }

    public void setDecoVersion(String decoVersion) {
        this.decoVersion = decoVersion;
    }

    public String getImStatus() {
        return imStatus;
    }

    public void setImStatus(String imStatus) {
        this.imStatus = imStatus;
    }

    public List<TopNaviItems> getIntellNaviConfig() {
        return intellNaviConfig;
    }

    /**
     * This duplicates setIsCollect; either call sets the value that isCollect() reads.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setIntellNaviConfig(List<TopNaviItems> intellNaviConfig) {
        this.intellNaviConfig = intellNaviConfig;
    }

    @Override
    public String toString() {
        // A supported redirect result replaces the whole text; otherwise the concatenation below
        // runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33391, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Nested values such as shopScore, firstMenus and the navigation lists print through their
        // own toString, so the text grows with their contents. Unset nested sections print as
        // null.
        return "HomeBody{" +
                "bannerPicUrl='" + bannerPicUrl + '\'' +
                ", bannerGotoType='" + bannerGotoType + '\'' +
                ", bannerGotoUrl='" + bannerGotoUrl + '\'' +
                ", shopCust='" + shopCust + '\'' +
                ", isCollect=" + isCollect +
                ", shopName='" + shopName + '\'' +
                ", shopTypeUrl='" + shopTypeUrl + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", allProductsQty='" + allProductsQty + '\'' +
                ", newProductsQty='" + newProductsQty + '\'' +
                ", promotionQty='" + promotionQty + '\'' +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", firstMenusQty=" + firstMenusQty +
                ", haigouQty='" + haigouQty + '\'' +
                ", powerFlag='" + powerFlag + '\'' +
                ", shopScore=" + shopScore +
                ", shopBaseInfo=" + shopBaseInfo +
                ", firstMenus=" + firstMenus +
                ", naviConfig=" + naviConfig +
                ", extendedMenus=" + extendedMenus +
                ", htmlType='" + htmlType + '\'' +
                ", weexUrl='" + weexUrl + '\'' +
                ", topNaviConfig=" + topNaviConfig +
                ", keyword='" + keyword + '\'' +
                ", secret=" + secret +
                ", loft=" + loft +
                ", guide=" + guide +
                ", floatIcon=" + floatIcon +
                ", decoVersion='" + decoVersion + '\'' +
                ", imStatus='" + imStatus + '\'' +
                ", intellNaviConfig=" + intellNaviConfig +
                '}';
    }
}
