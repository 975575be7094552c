/*
 * Models one page of refund or return requests. data holds a total count, a total page count and
 * the rows of the current page. Each row combines identifiers (wholesaler code, B2C order, OMS
 * order and OMS order item), a request time, goods code, name and image, a request type and a
 * request status each paired with display text, the paid and returned amounts, and a detail-button
 * flag. Every field is a String with a plain getter and setter, so any paging, parsing or
 * formatting has to happen outside this class.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.util.List;

public class RefundsRecordInfo extends MiningSalesBaseHead{

    /**
     * data : {"totalCount":"5","totalPageCount":1,"dataList":[{"wholesalerCode":"苏果XXX","b2cOrderId":"80136631693","omsOrderId":"2707868988","omsOrderItemId":"863130684","requestTime":"2019-07-02 10:12:12","goodsCode":100005710523,"goodsName":"强生婴儿精油润肤乳200ml","requestType":3,"requestTypeMsg":"仅退款","requestStatus":"1","requestStatusMsg":"待协商","payAmount":"69.00","returnAmount":"69.00"}]}
     */

    private PaginationVo data;

    /**
     * Null until setData runs or the payload supplies data.
     */
    public PaginationVo getData() {
        return data;
    }

    public void setData(PaginationVo data) {
        this.data = data;
    }

    /**
     * Page wrapper: the totals apply to the whole result, while dataList holds only the current
     * page.
     */
    public static class PaginationVo {
        /**
         * totalCount : 5
         * totalPageCount : 1
         * dataList : [{"wholesalerCode":"苏果XXX","b2cOrderId":"80136631693","omsOrderId":"2707868988","omsOrderItemId":"863130684","requestTime":"2019-07-02 10:12:12","goodsCode":100005710523,"goodsName":"强生婴儿精油润肤乳200ml","requestType":3,"requestTypeMsg":"仅退款","requestStatus":"1","requestStatusMsg":"待协商","payAmount":"69.00","returnAmount":"69.00"}]
         */

        private String totalCount;
        /**
         * totalPageCount is a String, even though the sample sends it as a number. Parse it before
         * comparing it with a page index: "10" sorts before "9" as text.
         */
        private String totalPageCount;
        /**
         * Rows of the current page in payload order. May be null or empty.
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
         * One refund request row. goodsImage and returnDetailBtnFlag do not appear in the class
         * comment's sample, so expect null for them when the payload leaves them out.
         */
        public static class ReturnOrderVo {
            /**
             * wholesalerCode : 苏果XXX
             * b2cOrderId : 80136631693
             * omsOrderId : 2707868988
             * omsOrderItemId : 863130684
             * requestTime : 2019-07-02 10:12:12
             * goodsCode : 100005710523
             * goodsName : 强生婴儿精油润肤乳200ml
             * requestType : 3
             * requestTypeMsg : 仅退款
             * requestStatus : 1
             * requestStatusMsg : 待协商
             * payAmount : 69.00
             * returnAmount : 69.00
             */

            private String wholesalerCode;
            /**
             * omsOrderId names the OMS order and omsOrderItemId the item within it. b2cOrderId is
             * kept alongside as a separate identifier, and nothing here checks that the three
             * agree.
             */
            private String omsOrderId;
            private String b2cOrderId;
            private String omsOrderItemId;
            /**
             * requestTime is timestamp text and is never parsed. It sorts correctly as a string
             * only in a fixed zero-padded format.
             */
            private String requestTime;
            /**
             * goodsCode is kept as text. Treat it as an identifier: a 12-digit code like the
             * sample's would overflow an int if parsed into one.
             */
            private String goodsCode;
            private String goodsName;
            private String goodsImage;
            /**
             * requestType is a code, such as "3" in the sample, and requestTypeMsg is its display
             * text. Set both together when building a row by hand.
             */
            private String requestType;
            private String requestTypeMsg;
            /**
             * requestStatus is a status code paired with requestStatusMsg, following the same
             * pattern as requestType.
             */
            private String requestStatus;
            private String requestStatusMsg;
            /**
             * payAmount and returnAmount are decimal text such as "69.00". Parse them before
             * comparing or summing, because as strings "9.00" sorts after "69.00".
             */
            private String payAmount;
            private String returnAmount;
            /**
             * returnDetailBtnFlag is a plain string, so any check on it must match exact text, and
             * a null value matches nothing.
             */
            private String returnDetailBtnFlag;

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
