package com.mivaro.mobile.lsy.order.config;

/**
 * Paths of the order interfaces, put after the configured base, query or submit domain.
 */
public final class OrderApi {

    private OrderApi() {
    }

    public static final String MINING_SALES_ORDER_LIST_URL = "order/queryOrderList.tk";
    public static final String ORDER_ITEMS_URL = "order/queryOrderItems.tk";
    public static final String ORDER_NOS_URL = "order/queryOrderNos.tk";
    public static final String CANCEL_ORDER_URL = "order/cancelOrder.tk";
    public static final String ADD_TO_CART_URL = "order/addToCart.tk";
    public static final String PAY_MODES_SIGN_URL = "pay/payModesSign.tk";
    public static final String REPAY_SUBMIT_URL = "pay/submitRepay.tk";
}
