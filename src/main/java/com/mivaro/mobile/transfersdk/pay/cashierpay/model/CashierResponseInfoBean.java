/*
 * Holds the whole cashier answer as one Parcelable tree: an OrderInfoBean, a SecurityInfoBean, and
 * lists of PayChannelInfoBean and SalesModeBean, each of which writes and reads itself. The
 * transfer screen takes it from its intent extras under "cashierBean", saves it in its instance
 * state and puts it in the pay page's arguments. Each of these hops goes through writeToParcel and
 * the protected Parcel constructor, so the two must keep the same field order.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The transfer cashier's answer (parsed by fastjson): the order, the pay channels and sales, the security
 * settings and the fingerprint state.
 */
public class CashierResponseInfoBean implements Parcelable {
    private OrderInfoBean orderInfo;
    private SecurityInfoBean security;
    /**
     * The transfer screen reports ERROR and stops when this list is null or empty, so a usable
     * answer needs at least one channel.
     */
    private ArrayList<PayChannelInfoBean> payModeStamp;
    private ArrayList<SalesModeBean> salesModeStamp;
    private String helpLink;
    private boolean fingerprint;
    private String fingerPrintToken;
    private String ifaaServerResponse;
    private boolean showResetPayPwd;
    private String securityTipsLink;

    /**
     * Leaves every field null or false until the setters fill it in.
     */
    public CashierResponseInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The parcel holds no field
     * names, so a swapped or missed field shifts every later read. The class loaders and CREATORs
     * let the nested beans come back as their own types.
     */
    protected CashierResponseInfoBean(Parcel in) {
        orderInfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
        security = in.readParcelable(SecurityInfoBean.class.getClassLoader());
        payModeStamp = in.createTypedArrayList(PayChannelInfoBean.CREATOR);
        salesModeStamp = in.createTypedArrayList(SalesModeBean.CREATOR);
        helpLink = in.readString();
        // A boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        fingerprint = in.readByte() != 0;
        fingerPrintToken = in.readString();
        ifaaServerResponse = in.readString();
        showResetPayPwd = in.readByte() != 0;
        securityTipsLink = in.readString();
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public SecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityInfoBean security) {
        this.security = security;
    }

    public ArrayList<PayChannelInfoBean> getPayModeStamp() {
        return payModeStamp;
    }

    public void setPayModeStamp(ArrayList<PayChannelInfoBean> payModeStamp) {
        this.payModeStamp = payModeStamp;
    }

    public ArrayList<SalesModeBean> getSalesModeStamp() {
        return salesModeStamp;
    }

    public void setSalesModeStamp(ArrayList<SalesModeBean> salesModeStamp) {
        this.salesModeStamp = salesModeStamp;
    }

    public String getHelpLink() {
        return helpLink;
    }

    public void setHelpLink(String helpLink) {
        this.helpLink = helpLink;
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

    public String getSecurityTipsLink() {
        return securityTipsLink;
    }

    public void setSecurityTipsLink(String securityTipsLink) {
        this.securityTipsLink = securityTipsLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderInfo, flags);
        dest.writeParcelable(security, flags);
        // For a null list, writeTypedList writes a -1 length, which createTypedArrayList turns
        // back into null. A missing list therefore stays missing rather than becoming empty.
        dest.writeTypedList(payModeStamp);
        dest.writeTypedList(salesModeStamp);
        dest.writeString(helpLink);
        dest.writeByte((byte) (fingerprint ? 1 : 0));
        dest.writeString(fingerPrintToken);
        dest.writeString(ifaaServerResponse);
        dest.writeByte((byte) (showResetPayPwd ? 1 : 0));
        dest.writeString(securityTipsLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when a Bundle or parcel rebuilds the bean,
     * as with the activity's getParcelable("cashierBean").
     */
    public static final Creator<CashierResponseInfoBean> CREATOR = new Creator<CashierResponseInfoBean>() {
        @Override
        public CashierResponseInfoBean createFromParcel(Parcel in) {
            return new CashierResponseInfoBean(in);
        }

        @Override
        public CashierResponseInfoBean[] newArray(int size) {
            return new CashierResponseInfoBean[size];
        }
    };
}
