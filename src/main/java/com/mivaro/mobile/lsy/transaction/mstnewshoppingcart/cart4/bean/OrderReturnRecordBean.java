/*
 * Holds a return record of six string fields, quantity, payAmount, reason, returnRepo, remark and
 * oriOrderCode, and lets Android move it through a Parcel. writeToParcel writes the strings in
 * that order and the Parcel constructor reads them in the same order, so both must change
 * together. CREATOR builds instances from a Parcel, and toString lists all six values.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OrderReturnRecordBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String quantity;
    private String payAmount;
    private String reason;
    private String returnRepo;
    private String remark;
    private String oriOrderCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 23861, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null string is written as a null marker and readString returns null for it, so absent
        // values survive the round trip.
        dest.writeString(this.quantity);
        dest.writeString(this.payAmount);
        dest.writeString(this.reason);
        dest.writeString(this.returnRepo);
        dest.writeString(this.remark);
        dest.writeString(this.oriOrderCode);
    }

    public OrderReturnRecordBean() {
    }

    /**
     * Each read matches the write at the same position in writeToParcel.
     */
    public OrderReturnRecordBean(Parcel in) {
        this.quantity = in.readString();
        this.payAmount = in.readString();
        this.reason = in.readString();
        this.returnRepo = in.readString();
        this.remark = in.readString();
        this.oriOrderCode = in.readString();
    }

    public static final Creator<OrderReturnRecordBean> CREATOR = new Creator<OrderReturnRecordBean>() {
        @Override
        public OrderReturnRecordBean createFromParcel(Parcel source) {
            // If a Robust patch handles creation its object is returned; otherwise the Parcel
            // constructor builds the record.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 23863, new Class[]{Parcel.class}, OrderReturnRecordBean.class);
            if (proxyResult.isSupported) {
                return (OrderReturnRecordBean) proxyResult.result;
            } else {
                return new OrderReturnRecordBean(source);
            }
        }

        @Override
        public OrderReturnRecordBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcelable framework to
            // fill.
            return new OrderReturnRecordBean[size];
        }
    };

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23862, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Null fields print as 'null' inside the quotes.
            return "OrderReturnRecordBean{" +
                    "quantity='" + quantity + '\'' +
                    ", payAmount='" + payAmount + '\'' +
                    ", reason='" + reason + '\'' +
                    ", returnRepo='" + returnRepo + '\'' +
                    ", remark='" + remark + '\'' +
                    ", oriOrderCode='" + oriOrderCode + '\'' +
                    '}';
        }
    }
}
