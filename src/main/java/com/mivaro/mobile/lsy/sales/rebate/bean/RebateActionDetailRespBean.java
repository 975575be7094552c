/*
 * Models one page of a rebate action's goods answer: a data object with the total page count and a
 * list of order lines. Each line holds an order and item number, pay time, goods name, unit, total
 * and purchase prices, quantity, spec, rule text and image address, all as strings. totalPageCount
 * is the only paging information in the answer, so whether another page exists has to be judged
 * against it.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of a rebate action's goods (today's or joined): the page count and the goods lines.
 */
public class RebateActionDetailRespBean extends BaseRespBean {
    /**
     * Null until set; both the page count and the lines are reached through it.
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
         * Kept as text, so a caller compares it with the int page it asked for only after parsing.
         * For example, with pageNum 2 and "3" here one more page remains; with "2" none does; a
         * null or non-numeric value must be handled by the caller.
         */
        private String totalPageCount;
        /**
         * Null or empty when the page has no lines; both cases need handling before the list is
         * read.
         */
        private List<DataListBean> dataList;

        public String getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String omsOrderNo;
            /**
             * A line carries both the order number and the item number, so lines from the same
             * order can share omsOrderNo and differ only in omsOrderItemNo.
             */
            private String omsOrderItemNo;
            private String payTime;
            private String cmmdtyName;
            /**
             * unitPrice, quantity, totalPrice and purchasePrice are all text and nothing here
             * relates them, so totalPrice is the answer's own value, not unit price times quantity
             * worked out here.
             */
            private String unitPrice;
            private String quantity;
            private String specify;
            private String ruleDesc;
            /**
             * Kept as given and possibly null; loading the picture is left to the caller.
             */
            private String imageUrl;
            private String totalPrice;
            private String purchasePrice;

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

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getSpecify() {
                return specify;
            }

            public void setSpecify(String specify) {
                this.specify = specify;
            }

            public String getRuleDesc() {
                return ruleDesc;
            }

            public void setRuleDesc(String ruleDesc) {
                this.ruleDesc = ruleDesc;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getPurchasePrice() {
                return purchasePrice;
            }

            public void setPurchasePrice(String purchasePrice) {
                this.purchasePrice = purchasePrice;
            }
        }
    }
}
