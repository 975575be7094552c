/*
 * Holds one instalment project offered by a payment option: repayment day, interest and rate
 * discounts, project code, rate type and several display strings, each kept as a String.
 * HsrPayType keeps a list of these. It is Serializable with a fixed serial version, so it can be
 * serialized inside an HsrPayType. Accessors are plain; toString is the only method with logic.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * desc： 项目
 */
public class Project implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    /**
     * Explicit serial version, so adding a field does not change the value the runtime would
     * otherwise derive.
     */
    private static final long serialVersionUID = 1481342721449531067L;
    /**
     * 还款日
     */
    private String repaymentDay;
    /**
     * 总优惠利息
     */
    private String totalInterestAbated;
    /**
     * 期费率优惠
     */
    private String rateAbated;
    /**
     * 项目信息
     */
    private String projectCode;
    /**
     * 还款日显示
     */
    private String repaymentDayShow;
    /**
     * 期费率
     */
    private String rateType;
    /**
     * 期费率,显示
     */
    private String rateTypeShow;
    /**
     * 费率
     */
    private String rateShow;

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public void setTotalInterestAbated(String totalInterestAbated) {
        this.totalInterestAbated = totalInterestAbated;
    }

    public String getTotalInterestAbated() {
        return totalInterestAbated;
    }

    public void setRateAbated(String rateAbated) {
        this.rateAbated = rateAbated;
    }

    public String getRateAbated() {
        return rateAbated;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    /**
     * Each ...Show field is stored apart from its raw counterpart, so setting repaymentDay leaves
     * repaymentDayShow unchanged.
     */
    public String getRepaymentDayShow() {
        return repaymentDayShow;
    }

    public void setRepaymentDayShow(String repaymentDayShow) {
        this.repaymentDayShow = repaymentDayShow;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getRateTypeShow() {
        return rateTypeShow;
    }

    public void setRateTypeShow(String rateTypeShow) {
        this.rateTypeShow = rateTypeShow;
    }

    public String getRateShow() {
        return rateShow;
    }

    public void setRateShow(String rateShow) {
        this.rateShow = rateShow;
    }

    @Override
    public String toString() {
        // A supported result from the patch proxy replaces the string built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25133, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints only repaymentDay, totalInterestAbated, rateAbated and projectCode, e.g. "Project
        // [repaymentDay=15, totalInterestAbated=null, rateAbated=null, projectCode=P1". rateType
        // and the display fields are left out.
        StringBuilder builder = new StringBuilder();
        builder.append("Project [repaymentDay=").append(repaymentDay).append(", totalInterestAbated=")
                .append(totalInterestAbated).append(", rateAbated=").append(rateAbated).append(", projectCode=")
                .append(projectCode);
        return builder.toString();
    }
}
