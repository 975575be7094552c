/*
 * Models the detail answer of a sales order as a tree that is only read: data is a DataBean
 * holding the order's own fields, one OrderDeliveryBean, a flat list of OrderItemBean entries and
 * a list of SaleOrderMultiLevelVo groups that hold OrderItemBean entries again. Because both the
 * flat list and the groups use the same item type, code that handles one item can take it from
 * either place. Amounts, quantities, states and times all stay strings as the answer gives them;
 * none is parsed or checked here.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

/**
 * The detail answer of a sales order: the order, its buyer and receiver, its items and their groups.
 */
public class SalesDetailsInfo extends MiningSalesBaseHead {
    /**
     * Stays null when the answer carries no data, so callers check it before reading the order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The order: its code, state, time, amounts, pay way, buyer, receiver and items.
     */
    public static class DataBean {
        private String orderCode;
        /**
         * The state value and its message arrive separately; nothing here keeps the two in step.
         */
        private String orderState;
        private String orderStateMsg;
        private String orderTime;
        /**
         * The three amounts are independent strings; nothing here derives one from the others, so
         * paidAmount is not computed from orderAmount and discountAmount.
         */
        private String orderAmount;
        private String discountAmount;
        private String paidAmount;
        private String payTypeMsg;
        private String remark;
        private String userName;
        private String buyerPhone;
        private OrderDeliveryBean orderDelivery;
        /**
         * Items arrive twice over: orderItem as one flat list, multiLevelList grouped by level;
         * each is its own list, and nothing here checks that they hold the same items.
         */
        private List<OrderItemBean> orderItem;
        private List<SaleOrderMultiLevelVo> multiLevelList;

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderStateMsg() {
            return orderStateMsg;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public String getPayTypeMsg() {
            return payTypeMsg;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserName() {
            return userName;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public OrderDeliveryBean getOrderDelivery() {
            return orderDelivery;
        }

        public List<OrderItemBean> getOrderItem() {
            return orderItem;
        }

        public List<SaleOrderMultiLevelVo> getMultiLevelList() {
            return multiLevelList;
        }

        /**
         * The receiver of the order.
         */
        public static class OrderDeliveryBean {
            private String receiverName;
            private String receiverPhone;

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }
        }

        /**
         * One item: the goods, its price and quantity, its properties, its distributor, and whether it may show a return's detail.
         */
        public static class OrderItemBean {
            /**
             * Price and quantity are strings, so a line total needs the caller to parse both.
             */
            private String b2bOrderItemCode;
            private String cmmdtyName;
            private String imageUrl;
            private String sellPrice;
            private String quantity;
            private String distributorCode;
            private String distributorName;
            private String orderType;
            private String itemTargetType;
            /**
             * Kept as the raw string of the answer; what value means the detail is shown is
             * decided by the code that reads it.
             */
            private String returnDetailButton;
            /**
             * May be null or empty; each property carries only its value, with no name beside it.
             */
            private List<OrderItemPropertyBean> property;

            public String getB2bOrderItemCode() {
                return b2bOrderItemCode;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getDistributorCode() {
                return distributorCode;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getItemTargetType() {
                return itemTargetType;
            }

            public String getReturnDetailButton() {
                return returnDetailButton;
            }

            public List<OrderItemPropertyBean> getProperty() {
                return property;
            }

            /**
             * One property of an item, such as its colour.
             */
            public static class OrderItemPropertyBean {
                private String value;

                public String getValue() {
                    return value;
                }
            }
        }
    }

    /**
     * The items of one level of the order, such as the goods that one supplier sends.
     */
    public static class SaleOrderMultiLevelVo {
        /**
         * The group's kind stays a raw string, and multiLevelName is its shown title.
         */
        private String multiLevelType;
        private String multiLevelName;
        /**
         * Reuses DataBean.OrderItemBean, the type of the flat item list, so a grouped item is
         * handled the same way as a flat one.
         */
        private List<DataBean.OrderItemBean> saleOrderItemVoList;

        public String getMultiLevelType() {
            return multiLevelType;
        }

        public String getMultiLevelName() {
            return multiLevelName;
        }

        public List<DataBean.OrderItemBean> getSaleOrderItemVoList() {
            return saleOrderItemVoList;
        }
    }
}
