/*
 * Carries the detail of one return record. SalesReturnDetailsInfo extends MiningSalesBaseHead and
 * adds a DataBean, which holds header values (states, quantity, price, reason, remark) plus a list
 * of OrderItemBean entries. Access is only through getters and setters, which neither validate nor
 * copy. All fields are null until set, and lists are shared by reference. Quantities and prices
 * are Strings, so no totals are derived here, and any check that totalPrice matches the items is
 * up to the caller.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

public class SalesReturnDetailsInfo extends MiningSalesBaseHead {

    /**
     * Null until setData is called; a screen reading nested values must check data and the list
     * before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * orderItemState and orderItemStateMsg are separate fields, so nothing here keeps the code
         * and its description consistent. reviewStateMsg has no matching code field in this class.
         */
        private String orderItemState;
        private String reviewStateMsg;
        private String influence;
        private String reviewNameAndPhone;
        /**
         * This quantity is a String kept apart from each item's cmmdtyQuantity, and no code here
         * sums the items or compares the two.
         */
        private String quantity;
        private String returnRecordCode;
        private String buyerPhone;
        private String operatorNameAndPhone;
        private String createTime;
        private String orderItemStateMsg;
        private String returnMode;
        private String totalPrice;
        private String remark;
        private String reason;
        private List<OrderItemBean> saleOrderReturnCmmdtyVOList;

        public String getOrderItemStateMsg() {
            return orderItemStateMsg;
        }

        public void setOrderItemStateMsg(String orderItemStateMsg) {
            this.orderItemStateMsg = orderItemStateMsg;
        }

        public String getOrderItemState() {
            return orderItemState;
        }

        public void setOrderItemState(String orderItemState) {
            this.orderItemState = orderItemState;
        }

        public String getReviewStateMsg() {
            return reviewStateMsg;
        }

        public void setReviewStateMsg(String reviewStateMsg) {
            this.reviewStateMsg = reviewStateMsg;
        }

        public String getReviewNameAndPhone() {
            return reviewNameAndPhone;
        }

        public void setReviewNameAndPhone(String reviewNameAndPhone) {
            this.reviewNameAndPhone = reviewNameAndPhone;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getReturnRecordCode() {
            return returnRecordCode;
        }

        public void setReturnRecordCode(String returnRecordCode) {
            this.returnRecordCode = returnRecordCode;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOperatorNameAndPhone() {
            return operatorNameAndPhone;
        }

        public void setOperatorNameAndPhone(String operatorNameAndPhone) {
            this.operatorNameAndPhone = operatorNameAndPhone;
        }

        public String getReturnMode() {
            return returnMode;
        }

        public void setReturnMode(String returnMode) {
            this.returnMode = returnMode;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getInfluence() {
            return influence;
        }

        public void setInfluence(String influence) {
            this.influence = influence;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<OrderItemBean> getSaleOrderReturnCmmdtyVOList() {
            return saleOrderReturnCmmdtyVOList;
        }

        /**
         * Stores the caller's list itself, so adding to or clearing that list afterwards changes
         * what getSaleOrderReturnCmmdtyVOList returns.
         */
        public void setSaleOrderReturnCmmdtyVOList(List<OrderItemBean> saleOrderReturnCmmdtyVOList) {
            this.saleOrderReturnCmmdtyVOList = saleOrderReturnCmmdtyVOList;
        }

        /**
         * Static nested item type. cmmdtyQuantity and unitPrice are text, so a line total, such as
         * 2 times 9.50 giving 19.00, must be computed by the caller after parsing both.
         */
        public static class OrderItemBean {

            private String cmmdtyName;
            private String cmmdtyQuantity;
            private String imgUrl;
            private String unitPrice;
            /**
             * desc1 and desc2 are free-text fields, with no rule tying them to each other or to
             * the other item fields.
             */
            private String desc1;
            private String desc2;

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getCmmdtyQuantity() {
                return cmmdtyQuantity;
            }

            public void setCmmdtyQuantity(String cmmdtyQuantity) {
                this.cmmdtyQuantity = cmmdtyQuantity;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getDesc1() {
                return desc1;
            }

            public void setDesc1(String desc1) {
                this.desc1 = desc1;
            }

            public String getDesc2() {
                return desc2;
            }

            public void setDesc2(String desc2) {
                this.desc2 = desc2;
            }
        }
    }
}
