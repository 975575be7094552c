/*
 * Models the detail of one sales return. data carries the return record code, the buyer phone,
 * reviewer and operator name-and-phone text, item and review states with display messages,
 * creation time, return mode, total price, reason, influence, remark, quantity and the returned
 * commodities. Each commodity row holds a name, unit price, quantity, image URL and two
 * description lines. Every value is a String with a plain getter and setter, so numbers must be
 * parsed by the caller and any field the payload omits reads as null.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.util.List;

public class SalesReturnDetailsInfo extends MiningSalesBaseHead {

    /**
     * data : {"returnRecordCode":"3707225689","orderItemStateMsg":"待商家协商","reviewStateMsg":"待协商","createTime":"2019-07-19 14:25:09","returnMode":"1","totalPrice":"121.00","reason":"进货错误|收货人未下单","influence":"","remark":"","quantity":"1","orderItemState":"50","saleOrderReturnCmmdtyVOList":[{"unitPrice":null,"cmmdtyName":"贝奇蓝莓酪75克Q+B45","cmmdtyQuantity":"1","desc1":"急速到货","desc2":"赠送一个大鸡腿"}]}
     */

    private DataBean data;

    /**
     * Returns null until setData runs, so check it before reading any return detail.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Return detail body. The getters and setters are declared in a different order from the
     * fields, but each field has exactly one getter and one setter.
     */
    public static class DataBean {
        /**
         * returnRecordCode : 3707225689
         * orderItemStateMsg : 待商家协商
         * reviewStateMsg : 待协商
         * createTime : 2019-07-19 14:25:09
         * returnMode : 1
         * totalPrice : 121.00
         * reason : 进货错误|收货人未下单
         * influence :
         * remark :
         * quantity : 1
         * orderItemState : 50
         * saleOrderReturnCmmdtyVOList : [{"unitPrice":null,"cmmdtyName":"贝奇蓝莓酪75克Q+B45","cmmdtyQuantity":"1","desc1":"急速到货","desc2":"赠送一个大鸡腿"}]
         */

        private String returnRecordCode;
        /**
         * buyerPhone, reviewNameAndPhone and operatorNameAndPhone are not in the class comment's
         * sample, so payloads without them leave these fields null.
         */
        private String buyerPhone;
        private String reviewNameAndPhone;
        private String orderItemStateMsg;
        private String reviewStateMsg;
        /**
         * createTime is timestamp text and is never parsed.
         */
        private String createTime;
        private String operatorNameAndPhone;
        /**
         * returnMode is a code, such as "1" in the sample. Its meanings are not defined in this
         * class.
         */
        private String returnMode;
        /**
         * totalPrice is decimal text such as "121.00". Parse it before any arithmetic, because as
         * strings "9.00" sorts above "121.00".
         */
        private String totalPrice;
        /**
         * reason may join several reasons with '|', as the sample shows. To split them use
         * split("\\|"), since a bare "|" in a regex matches the empty string and splits between
         * every character.
         */
        private String reason;
        /**
         * influence and remark can be empty strings as well as null, so check for both before
         * showing them.
         */
        private String influence;
        private String remark;
        /**
         * quantity is the header count as text. Nothing here checks it against the cmmdtyQuantity
         * values of the rows.
         */
        private String quantity;
        /**
         * orderItemState holds a code such as "50", with its display text in orderItemStateMsg.
         * reviewStateMsg carries a separate review status text.
         */
        private String orderItemState;
        /**
         * Returned commodity rows in payload order. May be null or empty.
         */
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

        public void setSaleOrderReturnCmmdtyVOList(List<OrderItemBean> saleOrderReturnCmmdtyVOList) {
            this.saleOrderReturnCmmdtyVOList = saleOrderReturnCmmdtyVOList;
        }

        /**
         * One returned commodity. unitPrice may arrive as JSON null, as in the sample, so
         * getUnitPrice can return null even when the row exists.
         */
        public static class OrderItemBean {
            /**
             * unitPrice : null
             * cmmdtyName : 贝奇蓝莓酪75克Q+B45
             * cmmdtyQuantity : 1
             * desc1 : 急速到货
             * desc2 : 赠送一个大鸡腿
             */

            private String cmmdtyName;
            private String unitPrice;
            /**
             * cmmdtyQuantity is the count for this row as text, for example "1".
             */
            private String cmmdtyQuantity;
            /**
             * imgUrl is not in the sample payload, so it is null when the server leaves it out.
             */
            private String imgUrl;
            /**
             * desc1 and desc2 are free-text lines that are stored as given and never parsed.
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
