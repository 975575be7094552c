/*
 * Holds the invoice confirmation summary answer. Its data block has the order count and total
 * price as strings and the list of invoiced order lines.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the invoice confirmation's summary: the order count, the total price and the invoiced order lines.
 */
public class PSCAffirmInvoiceDetailRespNew extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The count and price are strings, so any arithmetic on them needs parsing first.
         */
        private String orderCount;
        private String allPrice;
        /**
         * May be null or empty when the answer lists no lines, so callers should check both before
         * reading it.
         */
        private List<OrderItemInvoicesBean> orderItemInvoices;

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public List<OrderItemInvoicesBean> getOrderItemInvoices() {
            return orderItemInvoices;
        }

        public void setOrderItemInvoices(List<OrderItemInvoicesBean> orderItemInvoices) {
            this.orderItemInvoices = orderItemInvoices;
        }

        /**
         * Declares no fields, so a line holds no values beyond its presence in the list.
         */
        public static class OrderItemInvoicesBean {
        }
    }
}
