/*
 * Describes one channel entry of a payment failure, a channel string and its description, and
 * parcels the two strings in a fixed order. Instances travel inside the detail list of
 * SingleClickPayFailInfo, which writes each element through writeList and reads them back with
 * this class's loader.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SingleClickPayFailInfoList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 渠道
     */
    private String cyclePayFailChannel;
    /**
     * 对应渠道的描述
     */
    private String cyclePayFaiDesc;

    public String getCyclePayFailChannel() {
        return cyclePayFailChannel;
    }

    public void setCyclePayFailChannel(String cyclePayFailChannel) {
        this.cyclePayFailChannel = cyclePayFailChannel;
    }

    public String getCyclePayFaiDesc() {
        return cyclePayFaiDesc;
    }

    public void setCyclePayFaiDesc(String cyclePayFaiDesc) {
        this.cyclePayFaiDesc = cyclePayFaiDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27464, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The channel is written before cyclePayFaiDesc, and the Parcel constructor reads them in
        // that order. Swapping the order on only one side would exchange the two values.
        dest.writeString(this.cyclePayFailChannel);
        dest.writeString(this.cyclePayFaiDesc);
    }

    public SingleClickPayFailInfoList() {
    }

    public SingleClickPayFailInfoList(Parcel in) {
        this.cyclePayFailChannel = in.readString();
        this.cyclePayFaiDesc = in.readString();
    }

    public static final Parcelable.Creator<SingleClickPayFailInfoList> CREATOR = new Parcelable.Creator<SingleClickPayFailInfoList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPayFailInfoList createFromParcel(Parcel source) {
            // A supported patch result replaces normal decoding entirely and is returned
            // unchanged.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27465, new Class[]{Parcel.class}, SingleClickPayFailInfoList.class);
            if (result.isSupported) {
                return (SingleClickPayFailInfoList) result.result;
            }
            return new SingleClickPayFailInfoList(source);
        }

        @Override
        public SingleClickPayFailInfoList[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new SingleClickPayFailInfoList[size];
        }
    };
}
