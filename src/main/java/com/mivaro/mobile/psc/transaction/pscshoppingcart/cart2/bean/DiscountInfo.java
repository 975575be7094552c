/*
 * Serializable entry of discount data for one distributor: its name, its code and a discount
 * amount. All three are Strings, so no arithmetic or format check happens here.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

/**
 * 优惠详情
 *
 */
public class DiscountInfo implements Serializable {
    private String distributorName;

    /**
     * Held as text; callers that add amounts must parse it first.
     */
    private String discountAmt;

    private String distributorCode;

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }
}
