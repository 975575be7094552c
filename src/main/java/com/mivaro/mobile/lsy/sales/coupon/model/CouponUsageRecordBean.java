/*
 * Holds the parsed answer of one coupon's usage records as a flat list, each entry with its title
 * text, status, amount, time, type, batch and order number, all kept as strings.
 */
package com.mivaro.mobile.lsy.sales.coupon.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the coupon usage records: each spending (status 1) or income (status 2) with its order and time.
 */
public class CouponUsageRecordBean extends BaseRespBean {
    /**
     * Stays null unless set, so callers should not assume an empty list.
     */
    private List<CouponUsageRecordListData> dataList;

    public List<CouponUsageRecordListData> getDataList() {
        return dataList;
    }

    public void setDataList(List<CouponUsageRecordListData> dataList) {
        this.dataList = dataList;
    }

    public static class CouponUsageRecordListData {
        private String titleDesc;
        /**
         * A string code, not an int, so it must be compared by string equality.
         */
        private String status;
        /**
         * Kept as the sent text; no amount arithmetic happens here.
         */
        private String useAmount;
        private String useTime;
        private String type;
        private String batchNo;
        private String omsOrderNo;

        public String getTitleDesc() {
            return titleDesc;
        }

        public void setTitleDesc(String titleDesc) {
            this.titleDesc = titleDesc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(String useAmount) {
            this.useAmount = useAmount;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }
    }
}
