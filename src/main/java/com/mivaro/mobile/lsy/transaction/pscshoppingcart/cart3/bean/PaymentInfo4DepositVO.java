/*
 * Holds pre-deposit payment details as four Strings with plain accessors. PSCGetPreDepositPayResp
 * carries it as its data.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * desc： 预存款实体
 */
public class PaymentInfo4DepositVO {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    /**
     * 订单编号
     */
    private String b2bOrderNo;
    /**
     * 手机号
     */
    private String phoneNo;
    /**
     * 可用余额
     */
    private String usableDeposit;
    /**
     * 总需支付
     */
    private String totalPay;

    public String getB2bOrderNo() {
        return b2bOrderNo;
    }

    public void setB2bOrderNo(String b2bOrderNo) {
        this.b2bOrderNo = b2bOrderNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Balance and total are text, so comparing usableDeposit with totalPay needs numeric parsing:
     * "80".compareTo("100") is positive even though 80 is less than 100.
     */
    public String getUsableDeposit() {
        return usableDeposit;
    }

    public void setUsableDeposit(String usableDeposit) {
        this.usableDeposit = usableDeposit;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }
}
