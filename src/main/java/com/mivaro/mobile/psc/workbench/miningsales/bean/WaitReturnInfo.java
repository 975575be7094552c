/*
 * Models one page of order items waiting for return. data holds a total count, a total page count
 * and the item list. Each item carries three pairs of parent and detail identifiers (OMS, logical
 * order and B2C), plus commodity code, name and image, unit price, quantity, sale-order and item
 * statuses, order type, the time it was sent to OMS, and two button fields. All values are Strings
 * with plain accessors, and nothing here computes, checks or links them. Any paging or button
 * decision must parse them elsewhere.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.util.List;

/**
 * 待退货列表
 */

public class WaitReturnInfo extends MiningSalesBaseHead{

    /**
     * Null until setData runs or the payload supplies data.
     */
    private PaginationVo data;

    public PaginationVo getData() {
        return data;
    }

    public void setData(PaginationVo data) {
        this.data = data;
    }

    /**
     * Same shape as the page wrapper in RefundsRecordInfo, but its rows are a different
     * ReturnOrderVo type with order-item fields.
     */
    public static class PaginationVo {
        /**
         * totalCount : 5
         * totalPageCount : 1
         */

        private String totalCount;
        /**
         * totalPageCount is text. With "1" and a current page of 1, a caller must parse it to 1
         * before deciding that no further page exists.
         */
        private String totalPageCount;
        /**
         * Items of the current page in payload order. May be null or empty.
         */
        private List<ReturnOrderVo> dataList;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public List<ReturnOrderVo> getDataList() {
            return dataList;
        }

        public void setDataList(List<ReturnOrderVo> dataList) {
            this.dataList = dataList;
        }

        /**
         * One order item waiting for return. Every field defaults to null when the payload omits
         * it.
         */
        public static class ReturnOrderVo {

            /**
             * wholesalerCode is text. The refund rows in RefundsRecordInfo carry a field with the
             * same name.
             */
            private String wholesalerCode;
            /**
             * omsOrderNo and omsOrderItemNo form a parent and child pair, as do orderNo with
             * orderItemNo and b2cOrderNo with b2cOrderItemNo. Nothing here checks that a child
             * belongs to its parent.
             */
            private String omsOrderNo;
            private String omsOrderItemNo;
            private String orderNo;
            private String orderItemNo;
            private String b2cOrderNo;
            private String b2cOrderItemNo;
            /**
             * cmmdtyCode is an identifier kept as text, so parsing it into a number can drop
             * leading zeros.
             */
            private String cmmdtyCode;
            private String cmmdtyName;
            private String cmmdtyImg;
            /**
             * unitPrice and quantity are both text. A line total needs both parsed: for example,
             * "12.50" and "2" give 25.00.
             */
            private String unitPrice;
            private String quantity;
            /**
             * saleOrderStatus is a code paired with saleOrderStatusMsg for display.
             * orderItemStatus is a separate item-level code with no message field.
             */
            private String saleOrderStatus;
            private String saleOrderStatusMsg;
            private String orderItemStatus;
            /**
             * orderType is a code string that this class does not interpret.
             */
            private String orderType;
            /**
             * sendOmsTime is timestamp text and is never parsed. Comparing two values as strings
             * gives the right order only when both use the same zero-padded format.
             */
            private String sendOmsTime;
            /**
             * Both button fields are Strings, not booleans. Any test for showing a button has to
             * match exact text, and a null field matches nothing.
             */
            private String saleOrderReturnDetailButton;
            private String applyOrderReturnButton;

            public String getWholesalerCode() {
                return wholesalerCode;
            }

            public void setWholesalerCode(String wholesalerCode) {
                this.wholesalerCode = wholesalerCode;
            }

            /**
             * 订单父ID
             * @return
             */
            public String getOmsOrderNo() {
                return omsOrderNo;
            }

            public void setOmsOrderNo(String omsOrderNo) {
                this.omsOrderNo = omsOrderNo;
            }

            /**
             * 订单ID
             * @return
             */
            public String getOmsOrderItemNo() {
                return omsOrderItemNo;
            }

            public void setOmsOrderItemNo(String omsOrderItemNo) {
                this.omsOrderItemNo = omsOrderItemNo;
            }

            /**
             * 逻辑订单ID
             * @return
             */
            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * 逻辑订单明细id
             * @return
             */
            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            /**
             * B2C订单id
             * @return
             */
            public String getB2cOrderNo() {
                return b2cOrderNo;
            }

            public void setB2cOrderNo(String b2cOrderNo) {
                this.b2cOrderNo = b2cOrderNo;
            }

            /**
             * B2C订单明细id
             * @return
             */
            public String getB2cOrderItemNo() {
                return b2cOrderItemNo;
            }

            public void setB2cOrderItemNo(String b2cOrderItemNo) {
                this.b2cOrderItemNo = b2cOrderItemNo;
            }

            public String getCmmdtyCode() {
                return cmmdtyCode;
            }

            public void setCmmdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getCmmdtyImg() {
                return cmmdtyImg;
            }

            public void setCmmdtyImg(String cmmdtyImg) {
                this.cmmdtyImg = cmmdtyImg;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getSaleOrderStatus() {
                return saleOrderStatus;
            }

            public void setSaleOrderStatus(String saleOrderStatus) {
                this.saleOrderStatus = saleOrderStatus;
            }

            public String getSaleOrderStatusMsg() {
                return saleOrderStatusMsg;
            }

            public void setSaleOrderStatusMsg(String saleOrderStatusMsg) {
                this.saleOrderStatusMsg = saleOrderStatusMsg;
            }

            /**
             * 订单状态
             * @return
             */
            public String getOrderItemStatus() {
                return orderItemStatus;
            }

            public void setOrderItemStatus(String orderItemStatus) {
                this.orderItemStatus = orderItemStatus;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            /**
             * 发送OMS时间
             * @return
             */
            public String getSendOmsTime() {
                return sendOmsTime;
            }

            public void setSendOmsTime(String sendOmsTime) {
                this.sendOmsTime = sendOmsTime;
            }

            /**
             * 退货详情按钮
             * @return
             */
            public String getSaleOrderReturnDetailButton() {
                return saleOrderReturnDetailButton;
            }

            public void setSaleOrderReturnDetailButton(String saleOrderReturnDetailButton) {
                this.saleOrderReturnDetailButton = saleOrderReturnDetailButton;
            }

            /**
             * 申请退货按钮
             * @return
             */
            public String getApplyOrderReturnButton() {
                return applyOrderReturnButton;
            }

            public void setApplyOrderReturnButton(String applyOrderReturnButton) {
                this.applyOrderReturnButton = applyOrderReturnButton;
            }
        }
    }
}
