/*
 * Holds the parsed invoice confirmation answer as nested beans: data wraps a DataBean whose
 * orderItemInvoices list holds one DataBeanItem per order line. No field has a setter, so the
 * values can only be filled from outside the class, such as by reflection.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the invoice confirmation: the order count, the total price and the order lines
 * to invoice.
 */
public class PSCAffirmInvoiceDetailRespNew extends BaseRespBean {

    /**
     * Stays null unless the answer fills it, so callers check getData() before reading its fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts and prices are kept as text; any sum needs a parse that can fail on empty or
         * non-numeric values.
         */
        private String orderCount;
        private String allPrice;
        /**
         * The getter hands back this list itself, so changes by a caller show here too.
         */
        private List<DataBeanItem> orderItemInvoices;

        public String getOrderCount() {
            return orderCount;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public List<DataBeanItem> getOrderItemInvoices() {
            return orderItemInvoices;
        }

        /**
         * One order line: item number, type ("2" for a service item), images, name, unit and total
         * price, quantity and discount.
         */
        public static class DataBeanItem {

            private String omsOrderItemNo;
            /**
             * Compare as text, for example "2".equals(getOrderItemTargetType()), since the type is
             * a String.
             */
            private String orderItemTargetType;
            private List<String> imageUrlList;
            private String cmmdtyName;
            private String unitPrice;
            private String totalPrice;
            private String quantity;
            private String discount;

            public String getOmsOrderItemNo() {
                return omsOrderItemNo;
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

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
