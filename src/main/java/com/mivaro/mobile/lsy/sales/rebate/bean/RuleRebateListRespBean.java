/*
 * Response for a paged list of rule rebates. Its data is a PaginationVO with two counts and a list
 * of RuleExpectedRebateListVO rows, each carrying a rule code, month, rule name, expected amount,
 * expected date and activity id as strings. The sample in the field comment shows the counts as
 * JSON numbers while the fields are Strings. When parsed with Gson, the string adapter reads a
 * number as its text, so 1 becomes "1".
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class RuleRebateListRespBean extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * data : {"totalCount":1,"totalPageCount":1,"dataList":[{"rebateRuleCode":"规则Code",
     * "rebateMonthParam":"返利月份","rebateRuleName":"返利规则名称","expectRebateAmount":"预计返利金额",
     * "expectRebateDate":"预计返利日期","activityId":"活动Id"}]}
     */

    private PaginationVO data;

    /**
     * Null if the response has no data object; check it before reading the counts or the rows.
     */
    public PaginationVO getData() {
        return data;
    }

    public void setData(PaginationVO data) {
        this.data = data;
    }

    public static class PaginationVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * totalCount : 1
         * totalPageCount : 1
         * dataList : [{"rebateRuleCode":"规则Code","rebateMonthParam":"返利月份","rebateRuleName":"返利规则名称",
         * "expectRebateAmount":"预计返利金额","expectRebateDate":"预计返利日期","activityId":"活动Id"}]
         */

        private String totalCount;
        /**
         * Stored as text and not computed from totalCount. A caller comparing it with a page index
         * must parse it first, e.g. "1" means the current page "1" is the last one.
         */
        private String totalPageCount;
        private List<RuleExpectedRebateListVO> dataList;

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

        public List<RuleExpectedRebateListVO> getDataList() {
            return dataList;
        }

        /**
         * Stores the list reference as given, without copying; null stays null.
         */
        public void setDataList(List<RuleExpectedRebateListVO> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One rule rebate entry. rebateMonthParam is kept as the text received, so any month sorting
     * or arithmetic needs parsing by the caller.
     */
    public static class RuleExpectedRebateListVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * rebateRuleCode : 规则Code
         * rebateMonthParam : 返利月份
         * rebateRuleName : 返利规则名称
         * expectRebateAmount : 预计返利金额
         * expectRebateDate : 预计返利日期
         * activityId : 活动Id
         */

        private String rebateRuleCode;
        private String rebateMonthParam;
        private String rebateRuleName;
        private String expectRebateAmount;
        private String expectRebateDate;
        private String activityId;

        public String getRebateRuleCode() {
            return rebateRuleCode;
        }

        public void setRebateRuleCode(String rebateRuleCode) {
            this.rebateRuleCode = rebateRuleCode;
        }

        public String getRebateMonthParam() {
            return rebateMonthParam;
        }

        public void setRebateMonthParam(String rebateMonthParam) {
            this.rebateMonthParam = rebateMonthParam;
        }

        public String getRebateRuleName() {
            return rebateRuleName;
        }

        public void setRebateRuleName(String rebateRuleName) {
            this.rebateRuleName = rebateRuleName;
        }

        public String getExpectRebateAmount() {
            return expectRebateAmount;
        }

        public void setExpectRebateAmount(String expectRebateAmount) {
            this.expectRebateAmount = expectRebateAmount;
        }

        public String getExpectRebateDate() {
            return expectRebateDate;
        }

        public void setExpectRebateDate(String expectRebateDate) {
            this.expectRebateDate = expectRebateDate;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }
    }
}
