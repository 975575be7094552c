package com.mivaro.mobile.lsy.order.constants;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.order.request.CancelOrderRequest;
import com.mivaro.mobile.lsy.order.request.GetOrderDetailRequest;
import com.mivaro.mobile.lsy.order.request.GetOrderFollowRequest;
import com.mivaro.mobile.lsy.order.request.InitPayInfoRequest;
import com.mivaro.mobile.lsy.order.request.MiningSalesOrderListRequest;
import com.mivaro.mobile.lsy.order.request.ReturnOrderListRequest;

import java.util.HashMap;

/**
 * The failure reports of the order module's requests, by the request's class name: the page, the
 * code (sc-order-number) and what failed.
 */
public class OrderUomConstants {

    public static final HashMap<String, UOMBean> UOM_MAP = new HashMap<>();

    static {
        UOM_MAP.put(MiningSalesOrderListRequest.class.getName(), new UOMBean("订单列表", "sc-order-1001", "订单列表获取失败"));
        UOM_MAP.put(GetOrderDetailRequest.class.getName(), new UOMBean("订单详情", "sc-order-1002", "订单详情获取失败"));
        UOM_MAP.put(GetOrderFollowRequest.class.getName(), new UOMBean("订单跟踪", "sc-order-1003", "物流信息获取失败"));
        UOM_MAP.put(CancelOrderRequest.class.getName(), new UOMBean("订单列表", "sc-order-1004", "取消订单失败"));
        UOM_MAP.put(InitPayInfoRequest.class.getName(), new UOMBean("订单详情", "sc-order-1005", "支付信息获取失败"));
        UOM_MAP.put(ReturnOrderListRequest.class.getName(), new UOMBean("退货记录", "sc-order-1006", "退货记录获取失败"));
    }
}
