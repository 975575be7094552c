/*
 * Pairs one B2B order item number with its offered PreTime options.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

public class OrderRepayTimeRange {
    public String b2bOrderItemNo;
    public List<OrderRepayInfo.PreTime> timeList;
}
