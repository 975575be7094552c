/*
 * Holds the fields that PSCCart2Products and PSCProds share, so either subclass can be read
 * through this type. Prices stay strings as received, and the tag information reuses TagShowInfo
 * from cart one.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.TagShowInfo;

/**
 * cart2 商品的共同部分：图片、名称、原价、颜色规格、数量与标签
 */
public class PSCCart2Goods implements Serializable {

    /**
     * Subclasses declare their own serialVersionUID; this one covers only the fields declared
     * here.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until set; the setter stores the caller's list.
     */
    private List<String> imageUrlList;
    private String commodityName;
    /**
     * Kept as a string; PSCCart2Products keeps its unitPrice next to it.
     */
    private String unitOriginalPrice;
    private String color;
    private String spec;
    /**
     * An int, so a missing quantity reads as 0, not null.
     */
    private int quantity;
    private TagShowInfo tagShowInfo;

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getUnitOriginalPrice() {
        return unitOriginalPrice;
    }

    public void setUnitOriginalPrice(String unitOriginalPrice) {
        this.unitOriginalPrice = unitOriginalPrice;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public TagShowInfo getTagShowInfo() {
        return tagShowInfo;
    }

    public void setTagShowInfo(TagShowInfo tagShowInfo) {
        this.tagShowInfo = tagShowInfo;
    }
}
