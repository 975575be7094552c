/*
 * Response whose data field lists OrderRepayTimeRange entries.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

public class OrderRepayTimeRangeRes extends MiningSalesBaseHead {
    public List<OrderRepayTimeRange> data;
}
