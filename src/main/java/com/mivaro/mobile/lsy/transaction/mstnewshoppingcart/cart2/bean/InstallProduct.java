/*
 * Read-only holder for a product awaiting booking: code, name, image URL, a delivery mode string,
 * a cloud hint text, and its already booked schedule as an InstallSchedule, which stays null when
 * nothing sets it.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 待预约的商品：编码、名称、图片、配送方式（"01" 不可约）、云仓提示与已约时间
 */
public class InstallProduct {
    private String productCode;
    private String productName;
    private String imageUrl;
    private String deliveryMode;
    private String cloudHint;
    private InstallSchedule schedule;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getCloudHint() {
        return cloudHint;
    }

    public InstallSchedule getSchedule() {
        return schedule;
    }
}
