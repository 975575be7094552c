/*
 * Stores the state of an SMS step and moves it through a Parcel. That state is a sendSmsStatus
 * flag, a hidePhone string, uuidStr, a signature with its signTime, and cyclePayModeKey. The flag
 * is written first as an int, followed by the five strings in declaration order. readFromParcel
 * reads them back in that same order. SingleClickPaySecurity nests this class through
 * writeParcelable, which depends on CREATOR here to rebuild it. Marshalling and creation can be
 * replaced whole when PatchProxy reports support.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SingleClickPaySmsInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false when built with the no-arg constructor or when readFromParcel is skipped
     * by the proxy.
     */
    private boolean sendSmsStatus;
    private String hidePhone;
    private String uuidStr;
    private String signature;
    private String signTime;
    private String cyclePayModeKey;


    public SingleClickPaySmsInfo() {
    }

    public SingleClickPaySmsInfo(Parcel in) {
        // Runs the field reads unless the proxy claims the call, in which case every field keeps
        // its default: false or null.
        readFromParcel(in);
    }


    public static final Creator<SingleClickPaySmsInfo> CREATOR = new Creator<SingleClickPaySmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPaySmsInfo createFromParcel(Parcel in) {
            // A supported proxy result replaces the freshly read instance.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27483, new Class[]{Parcel.class}, SingleClickPaySmsInfo.class);
            if (result.isSupported) {
                return (SingleClickPaySmsInfo) result.result;
            }
            return new SingleClickPaySmsInfo(in);
        }

        @Override
        public SingleClickPaySmsInfo[] newArray(int size) {
            return new SingleClickPaySmsInfo[size];
        }
    };

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getCyclePayModeKey() {
        return cyclePayModeKey;
    }

    public void setCyclePayModeKey(String cyclePayModeKey) {
        this.cyclePayModeKey = cyclePayModeKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27481, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag travels as an int, 1 for true and 0 for false. It must stay first because
        // readFromParcel reads an int before any string.
        dest.writeInt(this.sendSmsStatus ? 1 : 0);
        // Strings follow in the fixed order hidePhone, uuidStr, signature, signTime,
        // cyclePayModeKey. A new field needs the same position in both methods.
        dest.writeString(this.hidePhone);
        dest.writeString(this.uuidStr);
        dest.writeString(this.signature);
        dest.writeString(this.signTime);
        dest.writeString(this.cyclePayModeKey);

    }

    private void readFromParcel(Parcel source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27482, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any nonzero int reads as true, so only 0 gives false. For example, a written 1 comes
        // back as true.
        this.sendSmsStatus = source.readInt() != 0;
        // Each readString mirrors one writeString above, in the same order. Null strings
        // round-trip as null.
        this.hidePhone = source.readString();
        this.uuidStr = source.readString();
        this.signature = source.readString();
        this.signTime = source.readString();
        this.cyclePayModeKey = source.readString();

    }
}
