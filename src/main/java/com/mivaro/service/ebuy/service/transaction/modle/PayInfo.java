package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * What a payment is for: the order, the amount, where it was started and how it is paid.
 */
public class PayInfo {

    public String mOrderId;
    public String mPayAmount;
    public PayFrom mPayFrom;
    public PayType mPayType;
    /** The prepare step of the cashier, e.g. "01"; null for none. */
    public String mPrepareType;

    public PayInfo(String orderId, String payAmount, PayFrom payFrom, PayType payType) {
        mOrderId = orderId;
        mPayAmount = payAmount;
        mPayFrom = payFrom;
        mPayType = payType;
    }
}
