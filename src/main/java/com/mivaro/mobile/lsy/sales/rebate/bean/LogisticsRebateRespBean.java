/*
 * Models an expected logistics rebate reply: it extends BaseRespBean and adds a
 * FreightExpectedRebateQuarterVO, which holds one FreightExpectedRebateQuarterDetailVO summary,
 * paging counts and a dataList of ExpectRebateCmmdtyListVO rows. The three classes are siblings
 * nested in the outer class rather than inside each other, and only the quarter object refers to
 * the other two. Every value is a String reference that stays null until set, and nothing is
 * computed or checked. Callers therefore walk data, then quarterVO or dataList, checking for null
 * at each step.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Description: 物流返利实体类
 */
public class LogisticsRebateRespBean extends BaseRespBean {

    /**
     * Static Robust hook of the outer class; each nested class declares its own, and none of them
     * is read here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * data	FreightExpectedRebateQuarterVO	返回数据
     */
    private FreightExpectedRebateQuarterVO data;

    /**
     * The qualified type name refers to the same class as the plain one on the field; this returns
     * null until setData runs.
     */
    public LogisticsRebateRespBean.FreightExpectedRebateQuarterVO getData() {
        return data;
    }

    public void setData(LogisticsRebateRespBean.FreightExpectedRebateQuarterVO data) {
        this.data = data;
    }

    /**
     * Top of the data tree: one summary, the paging counts and the row list, all set
     * independently.
     */
    public static class FreightExpectedRebateQuarterVO {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * quarterVO	FreightExpectedRebateQuarterDetailVO	返回数据
         * dataList	List	返回数据
         * totalCount	String 	返回数据
         * totalPageCount	String 	返回数据
         */
        private FreightExpectedRebateQuarterDetailVO quarterVO;

        /**
         * totalCount and totalPageCount are text, and neither is derived from dataList. A caller
         * paging with them must parse both, and Integer.parseInt would throw on null.
         */
        private String totalCount;
        private String totalPageCount;
        /**
         * Kept as the list passed to setDataList, not a copy, and it may be null or empty.
         */
        private List<ExpectRebateCmmdtyListVO> dataList;

        public FreightExpectedRebateQuarterDetailVO getQuarterVO() {
            return quarterVO;
        }

        public void setQuarterVO(FreightExpectedRebateQuarterDetailVO quarterVO) {
            this.quarterVO = quarterVO;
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

        /**
         * Returns the same reference as the field, so edits through the result change this object.
         */
        public List<LogisticsRebateRespBean.ExpectRebateCmmdtyListVO> getDataList() {
            return dataList;
        }

        public void setDataList(List<LogisticsRebateRespBean.ExpectRebateCmmdtyListVO> dataList) {
            this.dataList = dataList;
        }
    }


    /**
     * Summary for the period: totals and ratios are plain strings with no arithmetic between them.
     */
    public static class FreightExpectedRebateQuarterDetailVO {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * feightTotalAmount	String	总物流费用
         * purchaseTotalAmount	String	总采购金额
         * rebateAmount	String	预计返利金额
         * rebateDate	String	返利日期
         */
        private String feightTotalAmount;
        private String purchaseTotalAmount;
        /**
         * rebateAmount is stored as given; it is not computed from purchaseTotalAmount and
         * rebateRatio.
         */
        private String rebateAmount;
        private String rebateDate;
        /**
         * Percentages are text with no fixed format, so a caller must parse them before drawing or
         * comparing, and parsing fails on null.
         */
        private String completionRate;//完成百分比
        private String rebateRatio;//返利百分比
        private String rebateType;//返利类型

        /**
         * A flag held as a String, not a boolean; its meaning rests on the text the caller checks
         * for.
         */
        private String showDetailBtn;//是否展示详情查看按钮

        public String getShowDetailBtn() {
            return showDetailBtn;
        }

        public void setShowDetailBtn(String showDetailBtn) {
            this.showDetailBtn = showDetailBtn;
        }

        public String getRebateType() {
            return rebateType;
        }

        public void setRebateType(String rebateType) {
            this.rebateType = rebateType;
        }

        public String getCompletionRate() {
            return completionRate;
        }

        public void setCompletionRate(String completionRate) {
            this.completionRate = completionRate;
        }

        public String getRebateRatio() {
            return rebateRatio;
        }

        public void setRebateRatio(String rebateRatio) {
            this.rebateRatio = rebateRatio;
        }

        public String getPurchaseTotalAmount() {
            return purchaseTotalAmount;
        }

        public void setPurchaseTotalAmount(String purchaseTotalAmount) {
            this.purchaseTotalAmount = purchaseTotalAmount;
        }

        public String getFeightTotalAmount() {
            return feightTotalAmount;
        }

        public void setFeightTotalAmount(String feightTotalAmount) {
            this.feightTotalAmount = feightTotalAmount;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public String getRebateDate() {
            return rebateDate;
        }

        public void setRebateDate(String rebateDate) {
            this.rebateDate = rebateDate;
        }
    }


    /**
     * One goods row in dataList; its fields are independent strings, including the quantity and
     * money values.
     */
    public static class ExpectRebateCmmdtyListVO {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * omsOrderItemNo	String	补贴物流返利单号
         * omsOrderNo	String	订单号
         * payTime	String	支付时间
         * cmmdtyCode	String	商品编码
         * cmmdtyName	String	商品名称
         * imageUrl	String	图片地址
         * specify	String	规格
         * quantity	String	数量
         * unitPrice	String	单价
         * payAmount	String	实付金额
         * rebateAmount	String	预计返利金额
         * ruleDesc	String	规则描述
         */
        private String omsOrderItemNo;
        /**
         * omsOrderItemNo and omsOrderNo are separate values; nothing here links a row to a parent
         * order beyond holding both strings.
         */
        private String omsOrderNo;
        private String payTime;
        private String cmmdtyCode;
        private String cmmdtyName;
        private String imageUrl;
        private String specify;
        /**
         * quantity, unitPrice and payAmount are not checked against one another. With quantity "2"
         * and unitPrice "5", payAmount is still whatever was set, not "10".
         */
        private String quantity;
        private String unitPrice;
        private String payAmount;
        /**
         * This per-row rebateAmount shares its name with the summary's rebateAmount, but the two
         * are stored separately and never summed here.
         */
        private String rebateAmount;
        private String ruleDesc;
        /**
         * feightAmount and freightSubsidyAmount are separate strings; the subsidy is not computed
         * from the freight.
         */
        private String feightAmount;//运费
        private String channelName;//子订单来源
        private String freightSubsidyAmount;//补贴运费

        public String getFreightSubsidyAmount() {
            return freightSubsidyAmount;
        }

        public void setFreightSubsidyAmount(String freightSubsidyAmount) {
            this.freightSubsidyAmount = freightSubsidyAmount;
        }

        /**
         * channelName is free text set per row; nothing limits it to a known set of values.
         */
        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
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

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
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

        public String getFeightAmount() {
            return feightAmount;
        }

        public void setFeightAmount(String feightAmount) {
            this.feightAmount = feightAmount;
        }
    }

}
