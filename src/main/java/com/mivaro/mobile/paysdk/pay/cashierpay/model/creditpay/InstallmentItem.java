/*
 * Describes one installment option of a credit payment: amounts and fees as strings, the
 * installment count, promotion and coupon data, bank and protocol details, and flags for
 * promotion, service charge and default selection. Besides getters and setters, its only logic is
 * Parcelable support. writeToParcel writes twenty-six values in a fixed order, and the Parcel
 * constructor reads them back in exactly that order. Adding, removing or reordering a field means
 * changing both lists the same way, or every later value is read from the wrong position.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayJointProtocalBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

import java.util.ArrayList;

/**
 * 分期信息
 */
public class InstallmentItem implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the one field not written to the parcel. An instance rebuilt from a parcel therefore
     * always has false here, whatever the sending instance held.
     */
    private boolean isSalseType = false;
    private String authCode;
    /**
     * Kept as a string exactly as set. Nothing in this class parses or checks it, and the same
     * holds for the other amount and fee strings.
     */
    private String rate;

    private String payTypeCode;
    private String rcsCode;
    private String installmentName;
    private String providerCode;
    private String signTypeFlag;
    // 优惠信息
    private boolean hasPromotion;
    // 是否有手续费
    private boolean serviceChargeTypeFalg;
    // 手续费信息
    private String feeTips;
    // 默认选中标志
    private boolean defaultSelect;

    private String finalTotalFee;
    /**
     * Sent with writeList and restored with readArrayList. A null list comes back as null, and an
     * empty list comes back empty.
     */
    private ArrayList<CoupondsSalse> couponInfos;
    private String finalEachWareFee;
    private Promotion promotion;
    private String finalPayAmount;

    /***
     * 补充信息
     * ====================
     * eachWareAmount 每期应还金额
     * totalFee 总手续费
     * instalments 分期期数
     * ====================
     */

    private String totalFee;
    private String instalments;
    private String eachWareFee;
    private String repayDate;
    private String eachWareAmount;
    private String finalAmount;
    private ArrayList<BankSignInfo> bankPropertyInfoList;
    private DealInfo dealInfo;

    /**
     * This field shares the DealInfo type with dealInfo, and the two are parceled back to back
     * with dealInfo first. Only their position in the stream decides which value lands in which
     * field.
     */
    private DealInfo entrustProtocolInfo;
    private PayJointProtocalBean protocolInfo;

    public InstallmentItem() {

    }

    /**
     * Reads the twenty-six values in the same order that writeToParcel writes them. Unlike
     * writeToParcel and CREATOR, it runs without a PatchProxy check.
     */
    public InstallmentItem(Parcel in) {

        finalTotalFee = in.readString();
        eachWareAmount = in.readString();
        finalAmount = in.readString();
        instalments = in.readString();
        totalFee = in.readString();
        eachWareFee = in.readString();
        repayDate = in.readString();
        authCode = in.readString();
        rate = in.readString();
        // Each element is rebuilt through the CoupondsSalse class loader, so elements of another
        // class would not be found by it.
        couponInfos = in.readArrayList(CoupondsSalse.class.getClassLoader());
        finalEachWareFee = in.readString();
        // readParcelable returns null when writeToParcel stored a null promotion.
        promotion = in.readParcelable(Promotion.class.getClassLoader());
        finalPayAmount = in.readString();
        payTypeCode = in.readString();
        rcsCode = in.readString();
        installmentName = in.readString();
        providerCode = in.readString();
        signTypeFlag = in.readString();
        // A boolean reads as true only when the int is exactly 1. writeToParcel writes 1 for true
        // and 0 for false, so a sent false arrives as 0 and reads as false.
        hasPromotion = (in.readInt() == 1);
        serviceChargeTypeFalg = (in.readInt() == 1);
        feeTips = in.readString();
        bankPropertyInfoList = in.readArrayList(BankSignInfo.class.getClassLoader());
        dealInfo = in.readParcelable(DealInfo.class.getClassLoader());
        // The DealInfo loader is used again because this value has the same type as dealInfo.
        entrustProtocolInfo = in.readParcelable(DealInfo.class.getClassLoader());
        // Read after the two DealInfo values and before protocolInfo, matching the order of the
        // writes.
        defaultSelect = (in.readInt() == 1);
        protocolInfo = in.readParcelable(PayJointProtocalBean.class.getClassLoader());
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public String getFinalTotalFee() {
        return finalTotalFee;
    }

    public void setFinalTotalFee(String finalTotalFee) {
        this.finalTotalFee = finalTotalFee;
    }

    public ArrayList<CoupondsSalse> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<CoupondsSalse> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public String getFinalEachWareFee() {
        return finalEachWareFee;
    }

    public void setFinalEachWareFee(String finalEachWareFee) {
        this.finalEachWareFee = finalEachWareFee;
    }

    public boolean isSalseType() {
        return isSalseType;
    }

    public void setIsSalseType(boolean salseType) {
        isSalseType = salseType;
    }

    public ArrayList<BankSignInfo> getBankPropertyInfoList() {
        return bankPropertyInfoList;
    }

    public void setBankPropertyInfoList(ArrayList<BankSignInfo> bankPropertyInfoList) {
        this.bankPropertyInfoList = bankPropertyInfoList;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public PayJointProtocalBean getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(PayJointProtocalBean protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getEachWareFee() {
        return eachWareFee;
    }

    public void setEachWareFee(String eachWareFee) {
        this.eachWareFee = eachWareFee;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getEachWareAmount() {
        return eachWareAmount;
    }

    public void setEachWareAmount(String eachWareAmount) {
        this.eachWareAmount = eachWareAmount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public DealInfo getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(DealInfo dealInfo) {
        this.dealInfo = dealInfo;
    }

    public DealInfo getEntrustProtocolInfo() {
        return entrustProtocolInfo;
    }

    public void setEntrustProtocolInfo(DealInfo entrustProtocolInfo) {
        this.entrustProtocolInfo = entrustProtocolInfo;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public boolean isServiceChargeTypeFalg() {
        return serviceChargeTypeFalg;
    }

    public void setServiceChargeTypeFalg(boolean serviceChargeTypeFalg) {
        this.serviceChargeTypeFalg = serviceChargeTypeFalg;
    }

    public String getFeeTips() {
        return feeTips;
    }

    public void setFeeTips(String feeTips) {
        this.feeTips = feeTips;
    }

    public boolean isDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InstallmentItem> CREATOR = new Creator<InstallmentItem>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public InstallmentItem createFromParcel(Parcel in) {
            // When PatchProxy reports isSupported, its result is returned. Otherwise the Parcel
            // constructor reads the fields.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27443, new Class[]{Parcel.class}, InstallmentItem.class);
            return proxyResult.isSupported ? (InstallmentItem) proxyResult.result : new InstallmentItem(in);
        }

        @Override
        public InstallmentItem[] newArray(int size) {
            return new InstallmentItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written when PatchProxy reports isSupported. Otherwise the writes below must
        // match the Parcel constructor one for one.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27442, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(finalTotalFee);
            dest.writeString(eachWareAmount);
            dest.writeString(finalAmount);
            dest.writeString(instalments);
            dest.writeString(totalFee);
            dest.writeString(eachWareFee);
            dest.writeString(repayDate);
            dest.writeString(authCode);
            dest.writeString(rate);
            // writeList tags each element with its type so readArrayList can rebuild it. The list
            // sits between rate and finalEachWareFee in the stream.
            dest.writeList(couponInfos);
            dest.writeString(finalEachWareFee);
            // flags are passed on to the nested Promotion, and a null promotion is written as a
            // null marker.
            dest.writeParcelable(promotion, flags);
            dest.writeString(finalPayAmount);

            // The second group of thirteen values starts here. The constructor reads it straight
            // after finalPayAmount.
            dest.writeString(payTypeCode);
            dest.writeString(rcsCode);
            dest.writeString(installmentName);
            dest.writeString(providerCode);
            dest.writeString(signTypeFlag);
            // The two flags go in as 1 or 0 in this order, hasPromotion first. Swapping them would
            // swap their values on read.
            dest.writeInt(hasPromotion ? 1 : 0);
            dest.writeInt(serviceChargeTypeFalg ? 1 : 0);
            dest.writeString(feeTips);
            // Bank entries are rebuilt on read with the BankSignInfo class loader.
            dest.writeList(bankPropertyInfoList);
            dest.writeParcelable(dealInfo, flags);
            dest.writeParcelable(entrustProtocolInfo, flags);
            dest.writeInt(defaultSelect ? 1 : 0);
            // protocolInfo is the last value, so a field added at the end of this method must also
            // be read at the end of the constructor.
            dest.writeParcelable(protocolInfo, flags);
        }
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getInstallmentName() {
        return installmentName;
    }

    public void setInstallmentName(String installmentName) {
        this.installmentName = installmentName;
    }

    public boolean isHasPromotion() {
        return hasPromotion;
    }

    public void setHasPromotion(boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }
}
