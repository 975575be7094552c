/*
 * Response for the detail of one rule rebate. Its data is a RuleExpectedRebateDetailListVO, which
 * pairs a RuleExpectedRebateDetailVO header with paging counts and a page of
 * ExpectRebateCmmdtyListVO order-item rows. A reader goes from data to rebateDetailVO for the
 * header and from data to dataList for the rows. Any level can be null if the payload lacks it, so
 * each step needs a null check. All values are strings, and no field is derived from another.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class RuleRebateDetailsRespBean extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the payload has no data object. Both the header and the rows are reached through
     * it.
     */
    private RuleExpectedRebateDetailListVO data;

    public RuleExpectedRebateDetailListVO getData() {
        return data;
    }

    public void setData(RuleExpectedRebateDetailListVO data) {
        this.data = data;
    }

    /**
     * Header for one rule. expectRebateAmount is stored as given and is not derived from the rows'
     * rebateAmount values.
     */
    public static class RuleExpectedRebateDetailVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * activityId : 活动Id
         * expectRebateAmount : 预计返利金额
         * expectRebateDate : 预计返利日期
         */
        /**
         * ruleDesc : 活动描述
         */
        private String ruleDesc;
        private String activityId;
        private String expectRebateAmount;
        private String expectRebateDate;

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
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
    }

    /**
     * One order item under the rule. Its amounts (payAmount, feightAmount, freightSubsidyAmount,
     * unitPrice, totalPrice, purchasePrice and rebateAmount) are separate strings with no
     * arithmetic between them here. For example, payAmount is not recomputed from totalPrice and
     * the freight fields.
     */
    public static class ExpectRebateCmmdtyListVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String payAmount;
        /**
         * As with every field in these beans, the name is the key a field-name-based mapper such
         * as Gson looks up. Renaming it would leave the value null after parsing.
         */
        private String feightAmount;
        private String freightSubsidyAmount;
        private String omsOrderItemNo;
        private String omsOrderNo;
        private String payTime;
        private String cmmdtyCode;
        private String cmmdtyName;
        private String imageUrl;
        private String specify;
        private String quantity;
        private String unitPrice;
        private String totalPrice;
        private String purchasePrice;
        private String rebateAmount;
        /**
         * Per-row rule text, separate from RuleExpectedRebateDetailVO.ruleDesc. Nothing here keeps
         * the two equal.
         */
        private String ruleDesc;

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getFeightAmount() {
            return feightAmount;
        }

        public void setFeightAmount(String feightAmount) {
            this.feightAmount = feightAmount;
        }

        public String getFreightSubsidyAmount() {
            return freightSubsidyAmount;
        }

        public void setFreightSubsidyAmount(String freightSubsidyAmount) {
            this.freightSubsidyAmount = freightSubsidyAmount;
        }

        public String getOmsOrderItemNo() {
            return omsOrderItemNo;
        }

        public void setOmsOrderItemNo(String omsOrderItemNo) {
            this.omsOrderItemNo = omsOrderItemNo;
        }

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public void setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSpecify() {
            return specify;
        }

        public void setSpecify(String specify) {
            this.specify = specify;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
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

        public String getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }
    }

    /**
     * Container under data. rebateDetailVO holds the header, totalCount and totalPageCount hold
     * paging, and dataList holds this page's rows. Any of them can be null on its own.
     */
    public static class RuleExpectedRebateDetailListVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RuleExpectedRebateDetailVO rebateDetailVO;
        private String totalCount;
        private String totalPageCount;
        private List<ExpectRebateCmmdtyListVO> dataList;

        public RuleExpectedRebateDetailVO getRebateDetailVO() {
            return rebateDetailVO;
        }

        public void setRebateDetailVO(RuleExpectedRebateDetailVO rebateDetailVO) {
            this.rebateDetailVO = rebateDetailVO;
        }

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

        public List<ExpectRebateCmmdtyListVO> getDataList() {
            return dataList;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setDataList(List<ExpectRebateCmmdtyListVO> dataList) {
            this.dataList = dataList;
        }
    }
}
