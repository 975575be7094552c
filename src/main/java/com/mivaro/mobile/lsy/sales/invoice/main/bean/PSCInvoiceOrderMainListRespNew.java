/*
 * InvoiceOrderListRequest fills this from the JSON answer through GsonHelper, and the only values
 * are the parsed fields, which have getters but no setters. InvoiceOrderMainPresenter checks the
 * code for "000000", then needs data and a non-empty dataList. It then hands dataList and
 * totalPageCount to the list.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the orders that can be invoiced, with the page count.
 */
public class PSCInvoiceOrderMainListRespNew extends BaseRespBean {
    /**
     * Null when the answer has no data, which the presenter reports as an empty list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays 0 when the answer leaves it out, and is passed to the view as it is.
         */
        private int totalPageCount;
        /**
         * Null or empty both lead the presenter to onQueryEmpty.
         */
        private List<OrderListForInvoiceDtosBean> dataList;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<OrderListForInvoiceDtosBean> getDataList() {
            return dataList;
        }

        /**
         * One order item to invoice: item number, creation time, total price, target type ("2" for an
         * insurance item), images, name, two description lines and quantity.
         */
        public static class OrderListForInvoiceDtosBean {
            private String omsOrderItemNo;
            private String createTime;
            /**
             * A number here, where the quantity is text; it stays 0.0 when absent.
             */
            private double totalPrice;
            private String orderItemTargetType;
            private List<String> imageUrlList;
            private String cmmdtyName;
            private String desc1;
            private String desc2;
            /**
             * Kept as text as received.
             */
            private String quantity;

            public String getOmsOrderItemNo() {
                return omsOrderItemNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public String getOrderItemTargetType() {
                return orderItemTargetType;
            }

            public List<String> getImageUrlList() {
                return imageUrlList;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public String getDesc1() {
                return desc1;
            }

            public String getDesc2() {
                return desc2;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }
}
