/*
 * Holds one distributor's share of a discount, its code, name and amount, which DisCount keeps as
 * a list. The amount is stored as text and never parsed here, so no arithmetic or format check
 * happens in this class.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DiscountInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String discountAmt;
    private String distributorCode;
    private String distributorName;

    public String getDistributorName() {
        return this.distributorName;
    }

    public void setDistributorName(String distributorName2) {
        this.distributorName = distributorName2;
    }

    public String getDiscountAmt() {
        return this.discountAmt;
    }

    public void setDiscountAmt(String discountAmt2) {
        this.discountAmt = discountAmt2;
    }

    public String getDistributorCode() {
        return this.distributorCode;
    }

    public void setDistributorCode(String distributorCode2) {
        this.distributorCode = distributorCode2;
    }
}
