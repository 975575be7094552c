/*
 * Carries the rebate answer for one returned order line. DataBean holds the line's omsOrderNo and
 * omsOrderItem, the returned count and deducted amount, the goods' image, name, version and
 * colour, several price and amount fields, the rebate total, and a list of
 * ReturnRebateOrderSkuVOBean entries naming the rebate tickets involved. Every field is a String
 * set through its setter, so null means not set and any amount must be parsed before arithmetic.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of a return order's rebate: the returned line, its goods and the rebate tickets it deducts from.
 */
public class ReturnOrderRebateDetailsData extends BaseRespBean {
    /**
     * Null until setData runs; every nested value is reached through it, so a reader checks it
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String omsOrderNo;
        private String omsOrderItem;
        /**
         * returnNum and deductAmount are text; no check here ties the deducted amount to the count
         * returned or to unitPrice.
         */
        private String returnNum;
        private String deductAmount;
        /**
         * A single image address, unlike the imageUrlList of a rebate ticket's goods lines in
         * RebateDetailsData.
         */
        private String imageUrl;
        private String goodsName;
        private String unitPrice;
        /**
         * amount, amountGood, payAmount and rebateTotalAmount are four independent strings; none
         * is computed here from the others, so they agree only if the values that were set agree.
         */
        private String amount;
        private String versionName;
        private String colorName;
        private String amountGood;
        private String payAmount;
        private String rebateTotalAmount;
        /**
         * May be null when never set, or empty; check it before looping.
         */
        private List<ReturnRebateOrderSkuVOBean> returnRebateOrderSkuVO;

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }

        public String getOmsOrderItem() {
            return omsOrderItem;
        }

        public void setOmsOrderItem(String omsOrderItem) {
            this.omsOrderItem = omsOrderItem;
        }

        public String getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(String returnNum) {
            this.returnNum = returnNum;
        }

        public String getDeductAmount() {
            return deductAmount;
        }

        public void setDeductAmount(String deductAmount) {
            this.deductAmount = deductAmount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getAmountGood() {
            return amountGood;
        }

        public void setAmountGood(String amountGood) {
            this.amountGood = amountGood;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getRebateTotalAmount() {
            return rebateTotalAmount;
        }

        public void setRebateTotalAmount(String rebateTotalAmount) {
            this.rebateTotalAmount = rebateTotalAmount;
        }

        public List<ReturnRebateOrderSkuVOBean> getReturnRebateOrderSkuVO() {
            return returnRebateOrderSkuVO;
        }

        public void setReturnRebateOrderSkuVO(List<ReturnRebateOrderSkuVOBean> returnRebateOrderSkuVO) {
            this.returnRebateOrderSkuVO = returnRebateOrderSkuVO;
        }

        /**
         * One ticket tied to the return: its bill number with the apply name and apply type
         * strings; the type is text, so compare it with equals, not ==.
         */
        public static class ReturnRebateOrderSkuVOBean {
            private String ticketBillNo;
            private String rebateApplyName;
            private String rebateApplyType;

            public String getTicketBillNo() {
                return ticketBillNo;
            }

            public void setTicketBillNo(String ticketBillNo) {
                this.ticketBillNo = ticketBillNo;
            }

            public String getRebateApplyName() {
                return rebateApplyName;
            }

            public void setRebateApplyName(String rebateApplyName) {
                this.rebateApplyName = rebateApplyName;
            }

            public String getRebateApplyType() {
                return rebateApplyType;
            }

            public void setRebateApplyType(String rebateApplyType) {
                this.rebateApplyType = rebateApplyType;
            }
        }
    }
}
