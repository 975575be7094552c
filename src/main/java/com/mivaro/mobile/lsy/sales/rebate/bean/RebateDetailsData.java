/*
 * Wraps a response whose data field carries the goods lines of a rebate ticket. DataBean holds the
 * nested ItemBean type, and each ItemBean is one goods line: its images, cmmdtyName, prices,
 * quantity, desc1 and desc2, and its rebate coupon total. Every amount and count is kept as a
 * String, so any sum or comparison means parsing first and expecting null for any field that was
 * never set.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of a rebate ticket's goods lines.
 */
public class RebateDetailsData extends BaseRespBean {
    /**
     * Stays null until setData runs, so getData() can return null.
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
         * One goods line; imageUrlList may be null or empty when no images were set, and the price
         * fields are text, not numbers.
         */
        public static class ItemBean {
            private List<String> imageUrlList;
            private String cmmdtyName;
            private String unitPrice;
            private String quantity;
            private String desc1;
            private String desc2;
            private String totalPrice;
            /**
             * itemRebateTotalCoupon and totalPay are separate strings; nothing here derives either
             * from totalPrice, unitPrice or quantity, so each shows only what was set.
             */
            private String itemRebateTotalCoupon;
            private String totalPay;

            public List<String> getImageUrlList() {
                return imageUrlList;
            }

            public void setImageUrlList(List<String> imageUrlList) {
                this.imageUrlList = imageUrlList;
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

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getItemRebateTotalCoupon() {
                return itemRebateTotalCoupon;
            }

            public void setItemRebateTotalCoupon(String itemRebateTotalCoupon) {
                this.itemRebateTotalCoupon = itemRebateTotalCoupon;
            }

            public String getTotalPay() {
                return totalPay;
            }

            public void setTotalPay(String totalPay) {
                this.totalPay = totalPay;
            }
        }
    }
}
