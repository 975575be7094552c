/*
 * Holds one order's detail for the order result pages: its identifiers, the cashier, four amounts,
 * the pay ways, the customer's phone and the goods. It has only getters, with no setters and no
 * constructor arguments, so its fields are filled from outside these methods, and any field not
 * filled stays null.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import java.util.List;

/**
 * 订单详情：订单号、支付时间、收银员、金额（总价、优惠、应付、实付）、支付方式、顾客手机与商品
 */
public class OrderDetailBean {
    private String orderId;
    private String payTime;
    private String cashierName;
    private String cashierNo;
    /**
     * The amounts are kept as strings exactly as received, so a caller must parse them before
     * doing any arithmetic.
     */
    private String totalPrice;
    private String preferentialPrice;
    private String shouldPay;
    private String payAmount;
    private List<KeyValueBean> payWayList;
    private String mobile;
    private List<TitleDescBean> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCashierName() {
        return cashierName;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public List<KeyValueBean> getPayWayList() {
        return payWayList;
    }

    public String getMobile() {
        return mobile;
    }

    public List<TitleDescBean> getGoodsList() {
        return goodsList;
    }
}
