/*
 * Every field has a getter only, so values arrive through deserialization; the amount, count and
 * remaining time are all kept as strings.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;

/**
 * 提交订单的结果：订单号、应付金额、商品件数与支付剩余时间；库存不足时 body 带商品
 */
public class CartDataBean {
    private CartDataBody body;
    private String orderCode;
    private String price;
    /**
     * remainTime and its tip text arrive separately, and nothing here derives one from the other.
     */
    private String remainTime;
    private String remainTimeTip;
    private String totalCount;

    public CartDataBody getBody() {
        return body;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPrice() {
        return price;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public String getRemainTimeTip() {
        return remainTimeTip;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
