/*
 * Models one page of the rebate action list: a data object with the total page count and a list of
 * actions. Each action holds its activityId, distributor, start and end dates, month, brand,
 * buName, rule name, stage, settle cycle and settle date text, all as strings.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the rebate action list (today's or joined): the page count and the actions.
 */
public class RebateActionRespBean extends BaseRespBean {
    /**
     * Null until set; both the page count and the actions are reached through it.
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
         * Kept as text, so it is parsed before being compared with the int page the caller asked
         * for. For example, asking for page 1 with "1" here means the list is complete; with "4"
         * three more pages remain.
         */
        private String totalPageCount;
        /**
         * Null or empty when there are no actions on the page; a caller must treat both as an
         * empty page.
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
            /**
             * Matches the activityId field of RebateActionParams, which names the action for a
             * details request.
             */
            private String activityId;
            private String distributorName;
            /**
             * startDate, endDate and month are text as the answer gives them; no parsing or range
             * check happens here, so comparing or sorting by date needs the caller to parse them
             * first.
             */
            private String startDate;
            private String endDate;
            private String month;
            private String brandName;
            private String buName;
            private String rebateRuleName;
            private String stageName;
            /**
             * settleCycle and settleDateDesc are held independently; nothing here derives one from
             * the other.
             */
            private String settleCycle;
            private String settleDateDesc;

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public void setDistributorName(String distributorName) {
                this.distributorName = distributorName;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBuName() {
                return buName;
            }

            public void setBuName(String buName) {
                this.buName = buName;
            }

            public String getRebateRuleName() {
                return rebateRuleName;
            }

            public void setRebateRuleName(String rebateRuleName) {
                this.rebateRuleName = rebateRuleName;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public String getSettleCycle() {
                return settleCycle;
            }

            public void setSettleCycle(String settleCycle) {
                this.settleCycle = settleCycle;
            }

            public String getSettleDateDesc() {
                return settleDateDesc;
            }

            public void setSettleDateDesc(String settleDateDesc) {
                this.settleDateDesc = settleDateDesc;
            }
        }
    }
}
