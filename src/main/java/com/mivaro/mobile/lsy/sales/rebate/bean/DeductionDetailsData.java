/*
 * Models a purchase order's rebate deduction answer as one head object, with an order number,
 * creation time, creator and two totals, plus a list of lines; each line reuses the rebate ticket
 * line's fields and adds one more.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of a purchase order's rebate deduction: the order head and its lines.
 */
public class DeductionDetailsData extends BaseRespBean {
    /**
     * Null until set; the head and its lines are reachable only through it.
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
        private String createTime;
        private String creator;
        /**
         * orderTotalPrice and headerTotalCouponAmount are strings, so any sum, or any comparison
         * with the lines, needs parsing by the caller, which must also handle null or non-numeric
         * text.
         */
        private String orderTotalPrice;
        private String headerTotalCouponAmount;
        /**
         * The lines are held as given, so the list may be null or empty and callers must handle
         * both; nothing here checks that they add up to the head totals.
         */
        private List<ItemBean> itemDTOList;

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public String getHeaderTotalCouponAmount() {
            return headerTotalCouponAmount;
        }

        public void setHeaderTotalCouponAmount(String headerTotalCouponAmount) {
            this.headerTotalCouponAmount = headerTotalCouponAmount;
        }

        public List<ItemBean> getItemDTOList() {
            return itemDTOList;
        }

        public void setItemDTOList(List<ItemBean> itemDTOList) {
            this.itemDTOList = itemDTOList;
        }

        /** A goods line of the ticket: a rebate ticket's line and its "others" value. */
        public static class ItemBean extends RebateDetailsData.DataBean.ItemBean {
            /**
             * The one field a line adds to the inherited ticket line fields; it is held as text
             * and is null unless set.
             */
            private String others;

            public String getOthers() {
                return others;
            }

            public void setOthers(String others) {
                this.others = others;
            }
        }
    }
}
