/*
 * Holds two strings for a discount tip, a fee label and an activity discount, and carries them
 * across Parcel boundaries. writeToParcel writes feeLable and then activityDiscount, and the
 * Parcel constructor reads them back in that same order, so any change to one side must also be
 * made to the other.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.addcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 优惠活动提示信息
 */
public class PayDiscountTip implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either field may be null, because Parcel writeString and readString pass a null string
     * through unchanged.
     */
    private String feeLable;
    private String activityDiscount;

    public PayDiscountTip() {

    }

    public PayDiscountTip(Parcel in) {
        feeLable = in.readString();
        activityDiscount = in.readString();
    }

    public String getFeeLable() {
        return feeLable;
    }

    public void setFeeLable(String feeLable) {
        this.feeLable = feeLable;
    }

    public String getActivityDiscount() {
        return activityDiscount;
    }

    public void setActivityDiscount(String activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayDiscountTip> CREATOR = new Creator<PayDiscountTip>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PayDiscountTip createFromParcel(Parcel in) {
            // When PatchProxy reports isSupported, its result is returned in place of a new
            // instance. Otherwise the object is built from the parcel by the constructor, which
            // has no proxy check of its own.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27434, new Class[]{Parcel.class}, PayDiscountTip.class);
            return proxyResult.isSupported ? (PayDiscountTip) proxyResult.result : new PayDiscountTip(in);
        }

        @Override
        public PayDiscountTip[] newArray(int size) {
            return new PayDiscountTip[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings are written only when PatchProxy does not take over this call.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27433, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(feeLable);
            dest.writeString(activityDiscount);
        }
    }
}
