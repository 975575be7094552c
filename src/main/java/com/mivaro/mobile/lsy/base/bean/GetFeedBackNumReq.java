/*
 * Extends the base response with a single String payload and declares itself Parcelable, but its
 * Parcel form holds no fields, because writeToParcel writes nothing and the Parcel constructor
 * reads nothing.
 */
package com.mivaro.mobile.lsy.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GetFeedBackNumReq extends BaseRespBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String data;

    public GetFeedBackNumReq() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetFeedBackNumReq> CREATOR = new Creator<GetFeedBackNumReq>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GetFeedBackNumReq createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9603, new Class[]{Parcel.class}, GetFeedBackNumReq.class);
            return proxy.isSupported ? (GetFeedBackNumReq) proxy.result : new GetFeedBackNumReq(in);
        }

        @Override
        public GetFeedBackNumReq[] newArray(int size) {
            return new GetFeedBackNumReq[size];
        }
    };


    /**
     * Writes nothing, and the Parcel constructor reads nothing in turn, so the two stay in step;
     * an instance rebuilt from a Parcel therefore has data, code and msg all null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }

    public GetFeedBackNumReq(Parcel in) {
    }
}
