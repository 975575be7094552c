/*
 * Carries the serial number and store code sent to the server, mapped to JSON keys by Gson and
 * passable between Android components as a Parcelable. Both fields are private with no accessors,
 * so they are filled only by Gson reflection or by the Parcel constructor. toString, writeToParcel
 * and the creator's createInstance first call PatchProxy with their own numeric id; when the
 * result reports isSupported, that result replaces the method body.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScanPayLoopParams implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("serialNo")
    private String serialNo;

    @SerializedName("storeCode")
    private String storeCode;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24026, new Class[0], String.class);
        return result.isSupported ? (String) result.result : "ScanPayLoopParams{" +
                "storeCode='" + storeCode + '\'' +
                ", serialNo='" + serialNo + '\'' +
                '}';
    }

    public ScanPayLoopParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes serialNo then storeCode; the Parcel constructor must read them in this same
        // order, or the two values come back swapped.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, 24027, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.serialNo);
            dest.writeString(this.storeCode);
        }
    }

    public ScanPayLoopParams(Parcel in) {
        this.serialNo = in.readString();
        this.storeCode = in.readString();
    }

    /**
     * Every creation from a Parcel goes through createInstance, so the PatchProxy check applies
     * there while the Parcel constructor itself stays unproxied.
     */
    public static final Creator<ScanPayLoopParams> CREATOR = new Creator<ScanPayLoopParams>() {
        public static ChangeQuickRedirect patchRedirect;

        public ScanPayLoopParams createInstance(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 24028, new Class[]{Parcel.class}, ScanPayLoopParams.class);
            return result.isSupported ? (ScanPayLoopParams) result.result : new ScanPayLoopParams(source);
        }

        @Override
        public ScanPayLoopParams createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public ScanPayLoopParams[] newArray(int size) {
            return new ScanPayLoopParams[size];
        }
    };
}
