package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pay channel of the recharge cashier.
 */
public class PayChannelInfoBean implements Parcelable {
    private String name;
    private String protocolUrl;
    private QpayStamp qpayStamp;

    public PayChannelInfoBean() {
    }

    protected PayChannelInfoBean(Parcel in) {
        name = in.readString();
        protocolUrl = in.readString();
        qpayStamp = in.readParcelable(QpayStamp.class.getClassLoader());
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(protocolUrl);
        dest.writeParcelable(qpayStamp, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
