/*
 * Bundles a securityType string with optional ocpayPwd and ocpaySms detail objects and marshals
 * them through a Parcel. writeToParcel and readFromParcel mirror each other field by field: the
 * string first, then the password info, then the SMS info. CREATOR.createFromParcel and both
 * marshalling methods can be replaced wholesale when PatchProxy reports the call as supported.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SingleClickPaySecurity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain text. Nothing in this class checks it against the two detail fields, so either detail
     * may be null whatever its value.
     */
    private String securityType;
    private SingleClickPayPwdInfo ocpayPwd;
    private SingleClickPaySmsInfo ocpaySms;


    public SingleClickPaySecurity() {
    }

    /**
     * Used by CREATOR. If the proxy takes readFromParcel, all three fields stay null.
     */
    public SingleClickPaySecurity(Parcel in) {
        readFromParcel(in);
    }


    public static final Creator<SingleClickPaySecurity> CREATOR = new Creator<SingleClickPaySecurity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPaySecurity createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27480, new Class[]{Parcel.class}, SingleClickPaySecurity.class);
            // When the proxy handles creation, its object is returned and the Parcel is left
            // unread by this class.
            if (result.isSupported) {
                return (SingleClickPaySecurity) result.result;
            }
            return new SingleClickPaySecurity(in);
        }

        @Override
        public SingleClickPaySecurity[] newArray(int size) {
            return new SingleClickPaySecurity[size];
        }
    };

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public SingleClickPayPwdInfo getOcpayPwd() {
        return ocpayPwd;
    }

    public void setOcpayPwd(SingleClickPayPwdInfo ocpayPwd) {
        this.ocpayPwd = ocpayPwd;
    }

    public SingleClickPaySmsInfo getOcpaySms() {
        return ocpaySms;
    }

    public void setOcpaySms(SingleClickPaySmsInfo ocpaySms) {
        this.ocpaySms = ocpaySms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27478, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order string, pwd, sms is the wire format. readFromParcel must consume exactly this
        // sequence or later fields would be read from the wrong bytes.
        dest.writeString(this.securityType);
        dest.writeParcelable(this.ocpayPwd, flags);
        dest.writeParcelable(this.ocpaySms, flags);

    }

    private void readFromParcel(Parcel source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27479, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        // readString returns null when null was written, so an unset type survives the round trip
        // as null.
        this.securityType = source.readString();
        // The loader argument lets the platform resolve the nested class recorded by
        // writeParcelable and call its CREATOR.
        this.ocpayPwd = source.readParcelable(SingleClickPayPwdInfo.class.getClassLoader());
        this.ocpaySms = source.readParcelable(SingleClickPayPwdInfo.class.getClassLoader());

    }
}
