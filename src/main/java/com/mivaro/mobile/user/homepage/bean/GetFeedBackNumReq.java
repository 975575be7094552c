/*
 * Response bean that adds a single String data field to BaseRespBean and can be passed through an
 * Android Parcel. Its CREATOR builds instances through the Parcel constructor unless a PatchProxy
 * result is supported.
 */
package com.mivaro.mobile.user.homepage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class GetFeedBackNumReq extends BaseRespBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Counterpart of writeToParcel: whatever that method writes must be read back here in the same
     * order.
     */
    public GetFeedBackNumReq(Parcel in) {

    }

    public GetFeedBackNumReq() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GetFeedBackNumReq> CREATOR = new Parcelable.Creator<GetFeedBackNumReq>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GetFeedBackNumReq createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37054, new Class[]{Parcel.class}, GetFeedBackNumReq.class);
            // A supported patch result is returned as is; otherwise the bean is rebuilt from the
            // Parcel.
            return result.isSupported ? (GetFeedBackNumReq) result.result : new GetFeedBackNumReq(source);
        }

        @Override
        public GetFeedBackNumReq[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            return new GetFeedBackNumReq[size];
        }
    };
}
