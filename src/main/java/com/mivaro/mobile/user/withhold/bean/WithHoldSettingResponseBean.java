/*
 * Holds the reply of the withhold settings query that QuerySettingRequest parses: base response
 * fields plus one nested DataBean. DataBean carries the merchant customer number and the withhold
 * status as strings, two lists of WithHoldResDetailBean for order types and stores, and single
 * WithHoldResDetailBean entries for the per-order and per-day quotas. Every member is a plain
 * getter and setter pair with no checks or defaults, so any field never set stays null.
 */
package com.mivaro.mobile.user.withhold.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * <p>
 * <p>
 * CLASS: 查询免密设置接口数据实体类
 * </p>
 */
public class WithHoldSettingResponseBean extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set, so a caller reading getData().getStoreList() or any other DataBean field
     * needs a null check on getData() first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String merchantCustNo;
        /**
         * Kept as a string, not a boolean or enum, so callers compare it against the server's
         * status text.
         */
        private String withholdStatus;

        private List<WithHoldResDetailBean> orderTypeList;

        private List<WithHoldResDetailBean> storeList;

        public List<WithHoldResDetailBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<WithHoldResDetailBean> storeList) {
            this.storeList = storeList;
        }

        public String getWithholdStatus() {
            return withholdStatus;
        }

        public void setWithholdStatus(String withholdStatus) {
            this.withholdStatus = withholdStatus;
        }

        public String getMerchantCustNo() {
            return merchantCustNo;
        }

        public void setMerchantCustNo(String merchantCustNo) {
            this.merchantCustNo = merchantCustNo;
        }

        public WithHoldResDetailBean getQuotaPerOrder() {
            return quotaPerOrder;
        }

        public void setQuotaPerOrder(WithHoldResDetailBean quotaPerOrder) {
            this.quotaPerOrder = quotaPerOrder;
        }

        public WithHoldResDetailBean getQuotaPerDay() {
            return quotaPerDay;
        }

        public void setQuotaPerDay(WithHoldResDetailBean quotaPerDay) {
            this.quotaPerDay = quotaPerDay;
        }

        /**
         * Declared below their accessors; field order has no effect on the getters and setters
         * above.
         */
        private WithHoldResDetailBean quotaPerOrder;
        private WithHoldResDetailBean quotaPerDay;

        public List<WithHoldResDetailBean> getOrderTypeList() {
            return orderTypeList;
        }

        public void setOrderTypeList(List<WithHoldResDetailBean> orderTypeList) {
            this.orderTypeList = orderTypeList;
        }
    }
}
