/*
 * Gathers one instalment choice for a request: a query number, quota and rate settings, project,
 * repayment plan, instalment count, amount, and the pay channel, provider and pay type codes. All
 * fields are Strings with plain accessors and no checks. The class is not Serializable and has
 * only the implicit no-argument constructor, so callers fill it through setters.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class InstalMentInfoReq {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    private String queryBizNo;
    private String quotaType;
    private String rateType;
    /**
     * projectCode, rateType and repaymentDay share their names with fields of Project.
     * payChannelCode, providerCode and payTypeCode share theirs with fields of HsrPayType.
     */
    private String projectCode;
    private String rate;
    private String repaymentType;
    private String repaymentDay;
    /**
     * Count and amount are text: a value such as "12" or "300.00" is passed on exactly as given,
     * with no parsing or range check here.
     */
    private String instalment;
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
