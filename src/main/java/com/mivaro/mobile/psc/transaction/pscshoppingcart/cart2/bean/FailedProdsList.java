/*
 * Describes one product that failed a stock check: image URLs, name, colour and version, plus the
 * failure's message, code and quantity. The quantity is a string like the other fields, so it must
 * be parsed before it is compared with a count. Every field is a plain mutable property, null
 * until set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 库存校验失败的商品：图片、名称、颜色、版本与失败原因
 */
public class FailedProdsList implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Holds only URLs as strings; a caller taking the first image must check that the list is
     * neither null nor empty.
     */
    private List<String> imageUrlList;
    private String commodityName;
    private String colorName;
    private String versionName;
    private String invFailMsg;
    private String invFailCode;
    private String invQuantity;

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

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getInvFailMsg() {
        return invFailMsg;
    }

    public void setInvFailMsg(String invFailMsg) {
        this.invFailMsg = invFailMsg;
    }

    public String getInvFailCode() {
        return invFailCode;
    }

    public void setInvFailCode(String invFailCode) {
        this.invFailCode = invFailCode;
    }

    public String getInvQuantity() {
        return invQuantity;
    }

    public void setInvQuantity(String invQuantity) {
        this.invQuantity = invQuantity;
    }
}
