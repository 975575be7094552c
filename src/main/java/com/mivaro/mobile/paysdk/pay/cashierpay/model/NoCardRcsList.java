/*
 * Holds one entry of six code strings, a status flag and a list of DealInfo records, and carries
 * them across an Android Parcel. writeToParcel and the Parcel constructor both walk the fields in
 * declaration order. The flag travels as a byte, and the DealInfo list comes last and is read
 * through DealInfo.CREATOR. NoCardBankInfo writes lists of these with writeTypedList, so this
 * layout sits nested inside that parcel.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

import java.util.ArrayList;

public class NoCardRcsList implements Parcelable {
    /**
     * Static hook consulted by PatchProxy in writeToParcel; when PatchProxy reports the call as
     * supported, none of the fields are written by this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //支持卡片名称
    private String supportCardName;
    //费率编码
    private String rcsCode;
    //服务提供商编码
    private String providerCode;
    //支付类型编码
    private String payTypeCode;
    //支付渠道编码
    private String payChannelCode;
    //卡类型
    private String cardType;
    //是否有优惠
    private boolean status;
    //优惠详情
    private ArrayList<DealInfo> dealInfo;

    /**
     * status is stored and parceled separately from dealInfo; neither setter changes the other, so
     * callers must keep them in step themselves.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getSupportCardName() {
        return supportCardName;
    }

    public void setSupportCardName(String supportCardName) {
        this.supportCardName = supportCardName;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public ArrayList<DealInfo> getDealInfo() {
        return dealInfo;
    }

    /**
     * Stores the list reference as given, so changes the caller makes to that list later show
     * through this object.
     */
    public void setDealInfo(ArrayList<DealInfo> dealInfo) {
        this.dealInfo = dealInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27392, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order of these writes is the parcel layout. Adding or reordering a field here needs
        // the same change in the Parcel constructor, or every later field is read from the wrong
        // position.
        dest.writeString(this.supportCardName);
        dest.writeString(this.rcsCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.payChannelCode);
        dest.writeString(this.cardType);
        // A boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        // A null list is written with a null marker and read back as null. Each DealInfo element
        // is written by its own writeToParcel.
        dest.writeTypedList(this.dealInfo);
    }

    public NoCardRcsList() {
    }

    public NoCardRcsList(Parcel in) {
        this.supportCardName = in.readString();
        this.rcsCode = in.readString();
        this.providerCode = in.readString();
        this.payTypeCode = in.readString();
        this.payChannelCode = in.readString();
        this.cardType = in.readString();
        // Any nonzero byte reads back as true.
        this.status = in.readByte() != 0;
        // Relies on DealInfo.CREATOR reading exactly what DealInfo.writeToParcel wrote, element by
        // element.
        this.dealInfo = in.createTypedArrayList(DealInfo.CREATOR);
    }

    public static final Creator<NoCardRcsList> CREATOR = new Creator<NoCardRcsList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoCardRcsList createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27393, new Class[]{Parcel.class}, NoCardRcsList.class);
            // A supported proxy result is cast and returned; otherwise the Parcel constructor
            // reads all eight fields.
            return proxy.isSupported ? (NoCardRcsList) proxy.result : new NoCardRcsList(source);
        }

        public NoCardRcsList[] newArray(int size) {
            return new NoCardRcsList[size];
        }
    };
}
