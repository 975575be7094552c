/*
 * Holds one page of order-item rows. WaitReturnInfo extends MiningSalesBaseHead and adds a
 * PaginationVo with total counts and a list of ReturnOrderVo rows. Its shape mirrors
 * RefundsRecordInfo, but its nested classes are distinct types with different row fields, so rows
 * from one cannot be passed where the other is expected. All members are plain String or List
 * fields, reached through getters and setters that neither validate nor copy. Every field is null
 * until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

public class WaitReturnInfo extends MiningSalesBaseHead {

    /**
     * Null until setData is called; check it and getDataList() before iterating.
     */
    private PaginationVo data;

    public PaginationVo getData() {
        return data;
    }

    public void setData(PaginationVo data) {
        this.data = data;
    }

    public static class PaginationVo {

        /**
         * Counts are kept as text, so parse them before comparing. For example, deciding whether
         * page 3 is the last when totalPageCount is "3" needs Integer.parseInt, which throws on
         * null or non-numeric input.
         */
        private String totalCount;                  // 总条数
        private String totalPageCount;              // 总页数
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

        /**
         * Stores the given list reference without a copy, so the caller and this bean share one
         * list.
         */
        public void setDataList(List<ReturnOrderVo> dataList) {
            this.dataList = dataList;
        }

        /**
         * Each row carries several parallel identifiers: order, OMS and b2c numbers, each at order
         * and item level. They are set independently, and nothing here checks them against each
         * other.
         */
        public static class ReturnOrderVo {
            private String orderNo;                         // 订单编号
            private String orderItemNo;                     // 订单项编号
            private String omsOrderNo;
            private String omsOrderItemNo;
            private String b2cOrderNo;                      //b2c订单编号
            private String b2cOrderItemNo;                  //b2c订单项编号
            /**
             * orderItemStatus is distinct from saleOrderStatus below; the two are stored and
             * returned independently.
             */
            private String orderItemStatus;                 //订单项状态
            private String orderType;
            private String sendOmsTime;                     //发送oms时间
            private String wholesalerCode;
            private String cmmdtyCode;
            private String cmmdtyName;
            private String cmmdtyImg;
            /**
             * unitPrice and quantity are text, so a row total, such as "12.50" times "2" giving
             * 25.00, has to be computed by the caller after parsing both.
             */
            private String unitPrice;
            private String quantity;
            /**
             * saleOrderStatus and saleOrderStatusMsg are set separately, so the code and its text
             * can disagree if only one is updated.
             */
            private String saleOrderStatus;
            private String saleOrderStatusMsg;
            /**
             * Both button fields are raw Strings, not booleans. What value means shown or hidden
             * is decided by the code that reads them, not here.
             */
            private String saleOrderReturnDetailButton;
            private String applyOrderReturnButton;

            public String getOmsOrderNo() {
                return omsOrderNo;
            }

            public void setOmsOrderNo(String omsOrderNo) {
                this.omsOrderNo = omsOrderNo;
            }

            public String getOmsOrderItemNo() {
                return omsOrderItemNo;
            }

            public void setOmsOrderItemNo(String omsOrderItemNo) {
                this.omsOrderItemNo = omsOrderItemNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            public String getB2cOrderNo() {
                return b2cOrderNo;
            }

            public void setB2cOrderNo(String b2cOrderNo) {
                this.b2cOrderNo = b2cOrderNo;
            }

            public String getB2cOrderItemNo() {
                return b2cOrderItemNo;
            }

            public void setB2cOrderItemNo(String b2cOrderItemNo) {
                this.b2cOrderItemNo = b2cOrderItemNo;
            }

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

            public String getSendOmsTime() {
                return sendOmsTime;
            }

            public void setSendOmsTime(String sendOmsTime) {
                this.sendOmsTime = sendOmsTime;
            }

            public String getWholesalerCode() {
                return wholesalerCode;
            }

            public void setWholesalerCode(String wholesalerCode) {
                this.wholesalerCode = wholesalerCode;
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

            public String getSaleOrderReturnDetailButton() {
                return saleOrderReturnDetailButton;
            }

            public void setSaleOrderReturnDetailButton(String saleOrderReturnDetailButton) {
                this.saleOrderReturnDetailButton = saleOrderReturnDetailButton;
            }

            public String getApplyOrderReturnButton() {
                return applyOrderReturnButton;
            }

            public void setApplyOrderReturnButton(String applyOrderReturnButton) {
                this.applyOrderReturnButton = applyOrderReturnButton;
            }
        }
    }

}
