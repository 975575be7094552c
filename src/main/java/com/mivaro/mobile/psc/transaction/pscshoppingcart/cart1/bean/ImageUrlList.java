/*
 * Holds image data for one cart product: a commodity code, a wholesaler code and a list of image
 * URL strings. It has plain getters and setters and checks none of the values.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import java.util.List;

public class ImageUrlList {
    private String commodityCode;
    private String wholesalerCode;
    private List<String> url4appList;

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
