/*
 * Response that extends MiningSalesBaseHead with a public OrderRepayInfo data field.
 */
package com.mivaro.mobile.lsy.order.bean;

public class OrderRepayInfoRes extends MiningSalesBaseHead {
    public OrderRepayInfo data;
}
