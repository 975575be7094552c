/*
 * Holds one pay channel: its name, protocol link, the quick-pay card behind it and four codes. It
 * travels as a Parcelable in CashierResponseInfoBean's list. The Parcel constructor and
 * writeToParcel handle the fields in the same order, with the nested QpayStamp in the third place.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pay channel of the recharge cashier, with the codes that a payment by it sends.
 */
public class PayChannelInfoBean implements Parcelable {
    private String name;
    private String protocolUrl;
    /**
     * This is null for a channel with no quick-pay card; that null survives parceling, so readers
     * must check for it.
     */
    private QpayStamp qpayStamp;
    private String rcsCode;
    private String providerCode;
    private String payTypeCode;
    private String payChannelCode;

    public PayChannelInfoBean() {
    }

    /**
     * The read order must match writeToParcel field for field. The nested stamp sits between
     * strings, so getting it wrong shifts every code after it.
     */
    protected PayChannelInfoBean(Parcel in) {
        name = in.readString();
        protocolUrl = in.readString();
        // The nested card is read with QpayStamp's class loader, so its own CREATOR can be found.
        qpayStamp = in.readParcelable(QpayStamp.class.getClassLoader());
        rcsCode = in.readString();
        providerCode = in.readString();
        payTypeCode = in.readString();
        payChannelCode = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public QpayStamp getQpayStamp() {
        return qpayStamp;
    }

    public void setQpayStamp(QpayStamp qpayStamp) {
        this.qpayStamp = qpayStamp;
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

    /**
     * The four codes go last, in the order rcsCode, providerCode, payTypeCode, payChannelCode; the
     * constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(protocolUrl);
        dest.writeParcelable(qpayStamp, flags);
        dest.writeString(rcsCode);
        dest.writeString(providerCode);
        dest.writeString(payTypeCode);
        dest.writeString(payChannelCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This factory is what createTypedArrayList in CashierResponseInfoBean uses to rebuild each
     * list entry.
     */
    public static final Creator<PayChannelInfoBean> CREATOR = new Creator<PayChannelInfoBean>() {
        @Override
        public PayChannelInfoBean createFromParcel(Parcel in) {
            return new PayChannelInfoBean(in);
        }

        @Override
        public PayChannelInfoBean[] newArray(int size) {
            return new PayChannelInfoBean[size];
        }
    };
}
