/*
 * Carries enterprise withholding payment details as five Strings with plain accessors: order
 * numbers, total to pay, phone number, pay mode and payer name.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * desc： 企业代扣支付实体
 */
public class PaymentEnterpriseWithhold {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single String, unlike the List<String> of order numbers in HsrPaySignReq. Nothing here
     * defines how several numbers would be joined inside it.
     */
    private String b2bOrderNos;
    private String totalPay;
    private String phoneNo;
    private String payMode;
    private String payName;

    public String getB2bOrderNos() {
        return b2bOrderNos;
    }

    public void setB2bOrderNos(String b2bOrderNos) {
        this.b2bOrderNos = b2bOrderNos;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
