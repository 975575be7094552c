/*
 * Holds one pay type code, which is set only by the constructor and never changed afterwards.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean;

/**
 * 支付方式列表中的一项：支付方式编码（"2"、"4"、"5" 等，补录支付据此区分卡号与订单号）
 */
public class PayItemBean {
    private String payTypeCode;

    public PayItemBean(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }
}
