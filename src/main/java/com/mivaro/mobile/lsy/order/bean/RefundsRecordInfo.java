/*
 * Holds one page of after-sales records. RefundsRecordInfo extends MiningSalesBaseHead and adds
 * one data field, a PaginationVo that carries total counts and a list of ReturnOrderVo rows. Data
 * is reached only through plain getters and setters, which compute, validate and copy nothing.
 * Every field stays null until set, and each setter stores exactly the reference it is given.
 * Every value is a String, counts and amounts included, so any arithmetic or comparison is left to
 * the caller.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

public class RefundsRecordInfo extends MiningSalesBaseHead {

    /**
     * Null until setData is called, so callers reading getData().getDataList() must check both
     * levels for null.
     */
    private PaginationVo data;

    public PaginationVo getData() {
        return data;
    }

    public void setData(PaginationVo data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be built without a RefundsRecordInfo instance. WaitReturnInfo
     * declares its own PaginationVo with the same name, and the two are separate, incompatible
     * types.
     */
    public static class PaginationVo{

        /**
         * Counts are text, not numbers. A caller needing an int must parse them, and
         * Integer.parseInt throws on null or non-numeric text, so guard before parsing.
         */
        private String totalCount;              // 总条数
        private String totalPageCount;          // 总页数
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
         * The list is stored by reference, not copied, so later changes to the caller's list show
         * through getDataList.
         */
        public void setDataList(List<ReturnOrderVo> dataList) {
            this.dataList = dataList;
        }

        /**
         * One row of the page. All fields are independent Strings with no cross-checks; for
         * example, payAmount and returnAmount are never compared or summed here.
         */
        public static class ReturnOrderVo{

            private String omsOrderId;                  // 售后流水编号
            private String b2cOrderId;                  // C端订单编号
            private String omsOrderItemId;              // 售后订单编号
            private String requestTime;                 // 申请时间
            private String goodsCode;                   // 商品编码
            private String goodsName;                   // 商品名称
            private String goodsImage;                  // 商品图片
            private String requestType;                 // 申请类型
            private String requestTypeMsg;              // 申请类型描述
            /**
             * requestStatus and requestStatusMsg are set separately, so nothing keeps a code and
             * its description in step. The same holds for requestType and requestTypeMsg.
             */
            private String requestStatus;               // 申请状态
            private String requestStatusMsg;            // 申请状态描述
            private String payAmount;                   // 商品实付款金额
            private String returnAmount;                // 商品售后金额
            /**
             * Like the rest, this flag is raw text, and its allowed values are not checked here.
             */
            private String returnDetailBtnFlag;
            private String wholesalerCode;              // 经营单元编码

            public String getWholesalerCode() {
                return wholesalerCode;
            }

            public void setWholesalerCode(String wholesalerCode) {
                this.wholesalerCode = wholesalerCode;
            }

            public String getOmsOrderId() {
                return omsOrderId;
            }

            public void setOmsOrderId(String omsOrderId) {
                this.omsOrderId = omsOrderId;
            }

            public String getB2cOrderId() {
                return b2cOrderId;
            }

            public void setB2cOrderId(String b2cOrderId) {
                this.b2cOrderId = b2cOrderId;
            }

            public String getOmsOrderItemId() {
                return omsOrderItemId;
            }

            public void setOmsOrderItemId(String omsOrderItemId) {
                this.omsOrderItemId = omsOrderItemId;
            }

            public String getRequestTime() {
                return requestTime;
            }

            public void setRequestTime(String requestTime) {
                this.requestTime = requestTime;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public String getRequestType() {
                return requestType;
            }

            public void setRequestType(String requestType) {
                this.requestType = requestType;
            }

            public String getRequestTypeMsg() {
                return requestTypeMsg;
            }

            public void setRequestTypeMsg(String requestTypeMsg) {
                this.requestTypeMsg = requestTypeMsg;
            }

            public String getRequestStatus() {
                return requestStatus;
            }

            public void setRequestStatus(String requestStatus) {
                this.requestStatus = requestStatus;
            }

            public String getRequestStatusMsg() {
                return requestStatusMsg;
            }

            public void setRequestStatusMsg(String requestStatusMsg) {
                this.requestStatusMsg = requestStatusMsg;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getReturnAmount() {
                return returnAmount;
            }

            public void setReturnAmount(String returnAmount) {
                this.returnAmount = returnAmount;
            }

            public String getReturnDetailBtnFlag() {
                return returnDetailBtnFlag;
            }

            public void setReturnDetailBtnFlag(String returnDetailBtnFlag) {
                this.returnDetailBtnFlag = returnDetailBtnFlag;
            }
        }
    }

}
