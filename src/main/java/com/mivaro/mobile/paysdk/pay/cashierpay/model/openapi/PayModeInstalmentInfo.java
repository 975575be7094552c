/*
 * Keeps one installment option as an int count plus eleven strings, and flattens them into an
 * Android Parcel and back. Amounts and rates stay as strings, so nothing here parses or rounds
 * them. A Parcel is read by position only, so the constructor must read the fields in the same
 * order and with the same types that writeToParcel writes them, starting with the int.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One installment plan of a payment mode: number of installments, amounts in fen, rates and repayment terms.
 */
public class PayModeInstalmentInfo implements Parcelable {
    /**
     * This field is a primitive, so an instance that was never set reports 0 installments rather
     * than null.
     */
    private int instalments;
    private String finalPayAmount;
    private String eachWareAmont;
    private String totalAmount;
    private String totalFee;
    private String rate;
    private String actualRate;
    private String rateType;
    private String quotaType;
    private String projectCode;
    private String repaymentType;
    private String repaymentDay;

    public PayModeInstalmentInfo() {
    }

    public int getInstalments() {
        return instalments;
    }

    public void setInstalments(int instalments) {
        this.instalments = instalments;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getEachWareAmont() {
        return eachWareAmont;
    }

    public void setEachWareAmont(String eachWareAmont) {
        this.eachWareAmont = eachWareAmont;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getActualRate() {
        return actualRate;
    }

    public void setActualRate(String actualRate) {
        this.actualRate = actualRate;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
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

    /**
     * Reads one int and then eleven strings, in writeToParcel's order. If totalFee were skipped
     * here, the string written for it would land in rate, and every later field would take its
     * neighbour's value.
     */
    protected PayModeInstalmentInfo(Parcel in) {
        instalments = in.readInt();
        finalPayAmount = in.readString();
        eachWareAmont = in.readString();
        totalAmount = in.readString();
        totalFee = in.readString();
        rate = in.readString();
        actualRate = in.readString();
        rateType = in.readString();
        quotaType = in.readString();
        projectCode = in.readString();
        repaymentType = in.readString();
        repaymentDay = in.readString();
    }

    /**
     * Zero means the flattened form holds no file descriptors, which fits because every field is a
     * string or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first because the constructor calls readInt first. Writing it anywhere else
        // would make readInt consume the bytes of a string.
        dest.writeInt(instalments);
        dest.writeString(finalPayAmount);
        dest.writeString(eachWareAmont);
        dest.writeString(totalAmount);
        dest.writeString(totalFee);
        dest.writeString(rate);
        dest.writeString(actualRate);
        dest.writeString(rateType);
        dest.writeString(quotaType);
        dest.writeString(projectCode);
        dest.writeString(repaymentType);
        dest.writeString(repaymentDay);
    }

    /**
     * createFromParcel hands the work to the protected constructor. newArray returns an array of
     * the given size that holds only nulls.
     */
    public static final Parcelable.Creator<PayModeInstalmentInfo> CREATOR = new Parcelable.Creator<PayModeInstalmentInfo>() {
        @Override
        public PayModeInstalmentInfo createFromParcel(Parcel source) {
            return new PayModeInstalmentInfo(source);
        }

        @Override
        public PayModeInstalmentInfo[] newArray(int size) {
            return new PayModeInstalmentInfo[size];
        }
    };
}
