/*
 * Describes one followed shop as plain fields, each getter returning what its setter stored.
 */
package com.mivaro.mobile.yunxin.common.bean;

/**
 * A shop the user follows, as the subscription list shows it.
 */
public class SubscriptionListEntity {
    private String shopId;
    private String name;
    private String image;
    /**
     * A count held as a String, so sorting by it or adding counts needs parsing by the caller.
     */
    private String shopCustCnt;
    /**
     * An int, so it reads 0 until set, and no check limits which values it takes.
     */
    private int sourceFrom;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShopCustCnt() {
        return shopCustCnt;
    }

    public void setShopCustCnt(String shopCustCnt) {
        this.shopCustCnt = shopCustCnt;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }
}
