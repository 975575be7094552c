package com.mivaro.mobile.lsy.order.constants;

/**
 * Paths of the order web pages (modify an order or its items, the modify record, a store's page filtered to the given items, why an order
 * can't be modified), put after the configured domain; the callers append the query parameters.
 */
public final class OrderUrls {

    private OrderUrls() {
    }

    public static final String MODIFY_ORDER = "order/modifyOrder.htm?";
    public static final String MODIFY_ORDER_PATH = "order/modifyOrder.htm?";
    public static final String MODIFY_ORDER_ITEM_PATH = "order/modifyOrderItem.htm?";
    public static final String MODIFY_RECORD_PATH = "order/modifyRecord.htm?";
    public static final String STORE_FILTER_PATH = "store/storeItems.htm?";
    public static final String UNMODIFIABLE_REASON = "order/unmodifiableReason.htm?";
    // The order's own pages that the order screens open: its invoice, log, logistics, agreement, bill and refund.
    public static final String INVOICE_PATH = "order/invoice.htm?";
    public static final String ORDER_LOG_PATH = "order/orderLog.htm?";
    public static final String LOGISTICS_INFO_PATH = "order/logisticsInfo.htm?";
    public static final String AGREEMENT_PATH = "order/agreement.htm?";
    public static final String ORDER_BILL_PATH = "order/orderBill.htm?";
    public static final String REFUND_PATH = "order/refund.htm?";
}
