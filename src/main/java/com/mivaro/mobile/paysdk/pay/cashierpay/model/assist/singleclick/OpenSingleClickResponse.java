/*
 * A Parcelable type with no fields. writeToParcel writes nothing and readFromParcel reads nothing,
 * so an instance rebuilt from a parcel is a plain new object and the parcel position is left where
 * it was.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.singleclick;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OpenSingleClickResponse implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenSingleClickResponse() {
    }

    public OpenSingleClickResponse(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    private void readFromParcel(Parcel in) {

    }

    public static final Creator CREATOR = new Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public OpenSingleClickResponse createFromParcel(Parcel in) {
            // If PatchProxy reports isSupported, its result is cast and returned. Otherwise the
            // constructor runs and consumes no bytes from the parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27441, new Class[]{Parcel.class}, OpenSingleClickResponse.class);
            return proxyResult.isSupported ? (OpenSingleClickResponse) proxyResult.result : new OpenSingleClickResponse(in);
        }

        @Override
        public OpenSingleClickResponse[] newArray(int size) {
            return new OpenSingleClickResponse[size];
        }
    };
}
