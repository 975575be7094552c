/*
 * Gathers the cashier's answer for a loan pay. It holds order, security and change-password
 * objects, a list of AccountInfoBean entries, and strings and flags for pay mode, simple password,
 * fingerprint, a server response and an operation token. writeToParcel flattens them as three
 * nested Parcelables, then a typed list, then mixed strings and bytes; the protected constructor,
 * reached through CREATOR, reads them back in that exact order. Nested objects go through
 * readParcelable with their class loaders and list elements through AccountInfoBean.CREATOR, so
 * those classes' Parcel code must stay in step too.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ChangePwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;

import java.util.ArrayList;

/**
 * The cashier's answer for a loan pay.
 */
public class CashierLoanResponseInfoBean implements Parcelable {
    private OrderInfoBean orderInfo;
    private CashierSecurityInfoBean security;
    private ChangePwdInfo changePwdInfo;
    /**
     * May be null. writeTypedList writes a null marker, and createTypedArrayList then returns null
     * rather than an empty list.
     */
    private ArrayList<AccountInfoBean> eppAccountUserInfoList;
    private String payModeKey;
    private String simplePass;
    /**
     * fingerprint and showResetPayPwd each travel as one byte, 1 for true; any non-zero byte reads
     * back as true.
     */
    private boolean fingerprint;
    private String fingerPrintToken;
    private String ifaaServerResponse;
    private boolean showResetPayPwd;
    private String operationTokenNo;

    public CashierLoanResponseInfoBean() {
    }

    /**
     * The reads go: three nested objects, the list, two strings, a byte, two strings, a byte, then
     * a string. Changing this order on one side only misreads every later field. A byte read where
     * a string was written misaligns everything after it.
     */
    protected CashierLoanResponseInfoBean(Parcel in) {
        // readParcelable uses the class's own loader to find its CREATOR. A null written for
        // orderInfo, security or changePwdInfo reads back as null.
        orderInfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
        security = in.readParcelable(CashierSecurityInfoBean.class.getClassLoader());
        changePwdInfo = in.readParcelable(ChangePwdInfo.class.getClassLoader());
        // Unlike the nested objects, list elements are written without a class name, so the reader
        // must name AccountInfoBean.CREATOR itself.
        eppAccountUserInfoList = in.createTypedArrayList(AccountInfoBean.CREATOR);
        payModeKey = in.readString();
        simplePass = in.readString();
        fingerprint = in.readByte() != 0;
        fingerPrintToken = in.readString();
        ifaaServerResponse = in.readString();
        showResetPayPwd = in.readByte() != 0;
        operationTokenNo = in.readString();
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public CashierSecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(CashierSecurityInfoBean security) {
        this.security = security;
    }

    public ChangePwdInfo getChangePwdInfo() {
        return changePwdInfo;
    }

    public void setChangePwdInfo(ChangePwdInfo changePwdInfo) {
        this.changePwdInfo = changePwdInfo;
    }

    public ArrayList<AccountInfoBean> getEppAccountUserInfoList() {
        return eppAccountUserInfoList;
    }

    public void setEppAccountUserInfoList(ArrayList<AccountInfoBean> eppAccountUserInfoList) {
        this.eppAccountUserInfoList = eppAccountUserInfoList;
    }

    public String getPayModeKey() {
        return payModeKey;
    }

    public void setPayModeKey(String payModeKey) {
        this.payModeKey = payModeKey;
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

    public String getOperationTokenNo() {
        return operationTokenNo;
    }

    public void setOperationTokenNo(String operationTokenNo) {
        this.operationTokenNo = operationTokenNo;
    }

    /**
     * Passes flags to the three nested objects. writeTypedList is called here without a flags
     * argument.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderInfo, flags);
        dest.writeParcelable(security, flags);
        dest.writeParcelable(changePwdInfo, flags);
        dest.writeTypedList(eppAccountUserInfoList);
        dest.writeString(payModeKey);
        dest.writeString(simplePass);
        dest.writeByte((byte) (fingerprint ? 1 : 0));
        dest.writeString(fingerPrintToken);
        dest.writeString(ifaaServerResponse);
        dest.writeByte((byte) (showResetPayPwd ? 1 : 0));
        dest.writeString(operationTokenNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CashierLoanResponseInfoBean> CREATOR = new Creator<CashierLoanResponseInfoBean>() {
        @Override
        public CashierLoanResponseInfoBean createFromParcel(Parcel in) {
            return new CashierLoanResponseInfoBean(in);
        }

        @Override
        public CashierLoanResponseInfoBean[] newArray(int size) {
            return new CashierLoanResponseInfoBean[size];
        }
    };
}
