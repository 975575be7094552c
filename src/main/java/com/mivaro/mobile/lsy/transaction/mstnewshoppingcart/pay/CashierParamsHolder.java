/*
 * Carries the values a cashier transaction returns: the merchant and reference numbers, the time,
 * the card details and the online order code. It exposes only getters, with no setters or
 * constructor arguments, so every field stays null unless it is filled from outside these methods.
 * Callers should be ready for null from any getter.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

/**
 * 收银台一笔付款或退款的结果：商户号、参考号、交易时间，刷卡的卡号、银行与卡单号，线上支付的订单号；
 * 退款确认时据此补全每条支付信息
 */
public class CashierParamsHolder {
    private String merchantNo;
    private String refNo;
    private String payTime;
    private String bankCard;
    private String bankName;
    private String cardOrderCode;
    private String onlineOrderCode;

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardOrderCode() {
        return cardOrderCode;
    }

    public String getOnlineOrderCode() {
        return onlineOrderCode;
    }
}
