/*
 * Wraps the single neededAuth flag and carries it across an Android Parcel as one byte.
 * NoCardResponseInfoBean writes it with writeParcelable and gets it back through readParcelable,
 * which builds it with this CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoCardIdInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //是否需要实名认证
    private boolean neededAuth;

    public boolean isNeededAuth() {
        return neededAuth;
    }

    public void setNeededAuth(boolean neededAuth) {
        this.neededAuth = neededAuth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27390, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true is written as 1 and false as 0.
        dest.writeByte(this.neededAuth ? (byte) 1 : (byte) 0);
    }

    public NoCardIdInfo() {
    }

    public NoCardIdInfo(Parcel in) {
        // Any nonzero byte reads back as true. An instance from the no-arg constructor has
        // neededAuth false.
        this.neededAuth = in.readByte() != 0;
    }

    public static final Creator<NoCardIdInfo> CREATOR = new Creator<NoCardIdInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoCardIdInfo createFromParcel(Parcel source) {
            // A supported proxy result is cast and returned; otherwise the flag is read through
            // the Parcel constructor.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27391, new Class[]{Parcel.class}, NoCardIdInfo.class);
            return proxy.isSupported ? (NoCardIdInfo) proxy.result : new NoCardIdInfo(source);
        }

        public NoCardIdInfo[] newArray(int size) {
            return new NoCardIdInfo[size];
        }
    };
}
