/*
 * Holds four optional sub-results of a single-click payment (success details, a security step,
 * lead info and fail info) and carries them across an Android Parcel. writeToParcel writes each
 * nested Parcelable in a fixed order. readFromParcel, reached through CREATOR and the Parcel
 * constructor, reads them back in that same order, so the two sequences must always change
 * together. Each marshalling method first calls PatchProxy.proxy, and when the result reports
 * isSupported it returns without running its own body.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SingleClickPayResult implements Parcelable {
    /**
     * Static slot shared by all instances and passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SingleClickPaySuccessInfo paySuccessInfo;
    private SingleClickPaySecurity security;
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    private SingleClickPayFailInfo cyclePayFailInfo;


    /**
     * Leaves all four fields null. writeParcelable records a null marker for each, and reading
     * restores null.
     */
    public SingleClickPayResult() {
    }

    /**
     * Fields are filled only when readFromParcel is not taken over by the proxy; otherwise they
     * stay as set here, null.
     */
    public SingleClickPayResult(Parcel in) {
        readFromParcel(in);
    }


    /**
     * Factory the platform uses to rebuild instances, for example when a parent calls
     * readParcelable. It defers to the Parcel constructor unless PatchProxy supplies the object.
     */
    public static final Creator<SingleClickPayResult> CREATOR = new Creator<SingleClickPayResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPayResult createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27477, new Class[]{Parcel.class}, SingleClickPayResult.class);
            // A supported proxy call returns its own object, and the Parcel is not read here at
            // all.
            if (result.isSupported) {
                return (SingleClickPayResult) result.result;
            }
            return new SingleClickPayResult(in);
        }

        @Override
        public SingleClickPayResult[] newArray(int size) {
            return new SingleClickPayResult[size];
        }
    };

    public SingleClickPaySuccessInfo getPaySuccessInfo() {
        return paySuccessInfo;
    }

    public void setPaySuccessInfo(SingleClickPaySuccessInfo paySuccessInfo) {
        this.paySuccessInfo = paySuccessInfo;
    }

    public SingleClickPaySecurity getSecurity() {
        return security;
    }

    public void setSecurity(SingleClickPaySecurity security) {
        this.security = security;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public SingleClickPayFailInfo getCyclePayFailInfo() {
        return cyclePayFailInfo;
    }

    public void setCyclePayFailInfo(SingleClickPayFailInfo cyclePayFailInfo) {
        this.cyclePayFailInfo = cyclePayFailInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27475, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The wire order is success, security, lead, fail. Swapping any two writes without
        // swapping the matching reads would put each value under the other field's type.
        dest.writeParcelable(this.paySuccessInfo, flags);
        dest.writeParcelable(this.security, flags);
        dest.writeParcelable(this.singleClickPayLeadInfo, flags);
        dest.writeParcelable(this.cyclePayFailInfo, flags);

    }

    private void readFromParcel(Parcel source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27476, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each read passes the nested class's loader so the platform can resolve the class name
        // that writeParcelable recorded. A null written on the other side comes back as null.
        this.paySuccessInfo = source.readParcelable(SingleClickPaySuccessInfo.class.getClassLoader());
        this.security = source.readParcelable(SingleClickPaySecurity.class.getClassLoader());
        this.singleClickPayLeadInfo = source.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        this.cyclePayFailInfo = source.readParcelable(SingleClickPayFailInfo.class.getClassLoader());

    }
}
