/*
 * Keeps three strings describing a finished payment (finalPayAmount, promotionDesc,
 * finalPayChannel) and marshals them through a Parcel in that order. The amount stays a String, so
 * no parsing or rounding happens here. writeToParcel, readFromParcel and CREATOR.createFromParcel
 * each first call PatchProxy.proxy and defer to it when it reports support.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SingleClickPaySuccessInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as text: whatever the sender set, including null, passes through unchanged.
     */
    private String finalPayAmount;
    private String promotionDesc;
    private String finalPayChannel;


    public SingleClickPaySuccessInfo() {
    }

    /**
     * If the proxy takes readFromParcel, all three strings remain null.
     */
    public SingleClickPaySuccessInfo(Parcel in) {
        readFromParcel(in);
    }


    public static final Creator<SingleClickPaySuccessInfo> CREATOR = new Creator<SingleClickPaySuccessInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPaySuccessInfo createFromParcel(Parcel in) {
            // When the proxy supports the call, its object is returned instead of reading the
            // Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27486, new Class[]{Parcel.class}, SingleClickPaySuccessInfo.class);
            if (result.isSupported) {
                return (SingleClickPaySuccessInfo) result.result;
            }
            return new SingleClickPaySuccessInfo(in);
        }

        @Override
        public SingleClickPaySuccessInfo[] newArray(int size) {
            return new SingleClickPaySuccessInfo[size];
        }
    };

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getFinalPayChannel() {
        return finalPayChannel;
    }

    public void setFinalPayChannel(String finalPayChannel) {
        this.finalPayChannel = finalPayChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27484, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order is amount, promotion, channel. readFromParcel reads the same sequence, so
        // inserting a field means inserting it at the same spot in both.
        dest.writeString(this.finalPayAmount);
        dest.writeString(this.promotionDesc);
        dest.writeString(this.finalPayChannel);

    }

    private void readFromParcel(Parcel source) {
        // The reads run only when the proxy does not take the call. This has the same effect as
        // the early return used by the other marshalling methods.
        if (!PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27485, new Class[]{Parcel.class}, Void.TYPE).isSupported) {

            // readString gives back null for a null that was written, so unset values survive the
            // round trip.
            this.finalPayAmount = source.readString();
            this.promotionDesc = source.readString();
            this.finalPayChannel = source.readString();

        }
    }
}
