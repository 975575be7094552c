package com.mivaro.mobile.lsy.order.constants;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * The failure reports of the order module's requests, by the request's class name: the page, the
 * code (sc-order-number) and what failed.
 */
public class OrderUomConstants {

    private static final String REQUEST = "com.mivaro.mobile.lsy.order.request.";

    public static final HashMap<String, UOMBean> UOM_MAP = new HashMap<>();

    static {
        UOM_MAP.put(REQUEST + "MiningSalesOrderListRequest", new UOMBean("订单列表", "sc-order-1001", "订单列表获取失败"));
        UOM_MAP.put(REQUEST + "GetOrderDetailRequest", new UOMBean("订单详情", "sc-order-1002", "订单详情获取失败"));
        UOM_MAP.put(REQUEST + "GetOrderFollowRequest", new UOMBean("订单跟踪", "sc-order-1003", "物流信息获取失败"));
        UOM_MAP.put(REQUEST + "CancelOrderRequest", new UOMBean("订单列表", "sc-order-1004", "取消订单失败"));
        UOM_MAP.put(REQUEST + "InitPayInfoRequest", new UOMBean("订单详情", "sc-order-1005", "支付信息获取失败"));
        UOM_MAP.put(REQUEST + "ReturnOrderListRequest", new UOMBean("退货记录", "sc-order-1006", "退货记录获取失败"));
    }
}
