/*
 * Plain holder that pairs a commodity code and a wholesaler code with a list of image URL strings,
 * with a getter and setter for each and no logic of its own.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 商品图片url
 */
public class ImageUrlList {

    private String commodityCode;
    private String wholesalerCode;
    /**
     * The setter stores the caller's list and the getter returns that same instance, so changes
     * made on either side are shared.
     */
    private List<String> url4appList;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getWholesalerCode() {
        return wholesalerCode;
    }

    public void setWholesalerCode(String wholesalerCode) {
        this.wholesalerCode = wholesalerCode;
    }

    public List<String> getUrl4appList() {
        return url4appList;
    }

    public void setUrl4appList(List<String> url4appList) {
        this.url4appList = url4appList;
    }
}
