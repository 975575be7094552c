/*
 * Holds two strings, recodePayMode and quickAuthId, and moves them across an Android Parcel.
 * writeToParcel writes them in a fixed order, and the Parcel constructor reads them back in that
 * same order through readFromParcel. Because the format has no field tags, both sides must change
 * together.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DefaultPayMode implements Parcelable {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; whenever PatchProxy reports
     * a call as supported, that method returns early and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String recodePayMode;
    private String quickAuthId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy handles the call nothing is written here; otherwise a null string is
        // written as a null marker and reads back as null.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27383, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.recodePayMode);
        dest.writeString(this.quickAuthId);
    }

    public static final Creator<DefaultPayMode> CREATOR = new Creator<DefaultPayMode>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DefaultPayMode createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27385, new Class[]{Parcel.class}, DefaultPayMode.class);
            // A supported proxy result is cast and returned as the instance; otherwise the Parcel
            // constructor reads the fields.
            return proxy.isSupported ? (DefaultPayMode) proxy.result : new DefaultPayMode(source);
        }

        public DefaultPayMode[] newArray(int size) {
            return new DefaultPayMode[size];
        }
    };

    public DefaultPayMode() {
    }

    public DefaultPayMode(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel source) {
        // An early return here leaves both fields null, as in an object built with the no-arg
        // constructor.
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27384, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.recodePayMode = source.readString();
        this.quickAuthId = source.readString();
    }

    public String getRecodePayMode() {
        return recodePayMode;
    }

    public void setRecodePayMode(String recodePayMode) {
        this.recodePayMode = recodePayMode;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }
}
