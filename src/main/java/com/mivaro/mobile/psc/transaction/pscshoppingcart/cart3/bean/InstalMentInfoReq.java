/*
 * Carries an instalment choice for a payment as plain strings, with no validation or conversion.
 * The instalment screen fills queryBizNo and the four channel, provider, rcs and pay-type codes
 * from its launch data. It fills the remaining fields when the user picks an instalment option,
 * then serializes the object to JSON and passes that string to the presenter's submit methods. Any
 * field that is never set stays null.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.bean;

/**
 * Every field is a String, so numeric values such as rate, payMoney and instalment keep whatever
 * text form the caller supplies; the instalment screen, for example, turns the instalment count
 * into text with +"".
 */
public class InstalMentInfoReq {
    private String queryBizNo;
    private String quotaType;
    private String rate;
    private String rateType;
    private String projectCode;
    private String repaymentType;
    private String repaymentDay;
    private String instalment;
    /**
     * Set from the selected option's final pay amount, not from the screen's total amount.
     */
    private String payMoney;
    private String payChannelCode;
    private String providerCode;
    private String rcsCode;
    private String payTypeCode;

    public String getQueryBizNo() {
        return queryBizNo;
    }

    public void setQueryBizNo(String queryBizNo) {
        this.queryBizNo = queryBizNo;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public String getInstalment() {
        return instalment;
    }

    public void setInstalment(String instalment) {
        this.instalment = instalment;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }
}
