/*
 * A plain holder with a getter and setter per field and no logic, so every price stays the text it
 * was given. Callers parse and compare amounts themselves, and any field left unset reads as null.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

/**
 * 改价页的商品价格信息：售价、最低价、厂价限价、限价、授权限价、进货成本、蓝券金额与标志、易购价（金额均为字符串）
 */
public class AmountBean {
    /**
     * The item code these prices belong to, stored without validation.
     */
    private String itemCode;
    private String name;
    private String imageUrl;
    /**
     * The price fields are plain strings, and nothing here checks format, currency or the order
     * between sell, minimum and limit prices.
     */
    private String sellPrice;
    private String minPrice;
    private String factoryLimitPrice;
    private String limitPrice;
    private String authLimitPrice;
    private String purchaseCost;
    /**
     * blueAmount and blueFlag are set separately, so nothing keeps the flag in step with the
     * amount.
     */
    private String blueAmount;
    private String blueFlag;
    private String ygPrice;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    /**
     * Stores the value as given, so an empty string and null stay distinct for callers that test
     * for either.
     */
    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getFactoryLimitPrice() {
        return factoryLimitPrice;
    }

    public void setFactoryLimitPrice(String factoryLimitPrice) {
        this.factoryLimitPrice = factoryLimitPrice;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getAuthLimitPrice() {
        return authLimitPrice;
    }

    public void setAuthLimitPrice(String authLimitPrice) {
        this.authLimitPrice = authLimitPrice;
    }

    public String getPurchaseCost() {
        return purchaseCost;
    }

    public void setPurchaseCost(String purchaseCost) {
        this.purchaseCost = purchaseCost;
    }

    public String getBlueAmount() {
        return blueAmount;
    }

    public void setBlueAmount(String blueAmount) {
        this.blueAmount = blueAmount;
    }

    public String getBlueFlag() {
        return blueFlag;
    }

    public void setBlueFlag(String blueFlag) {
        this.blueFlag = blueFlag;
    }

    public String getYgPrice() {
        return ygPrice;
    }

    public void setYgPrice(String ygPrice) {
        this.ygPrice = ygPrice;
    }
}
