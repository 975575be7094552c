/*
 * Carries security data for an assisted payment across Parcel boundaries: a simple password
 * string, a fingerprint flag, a server response string and a fingerprint token. writeToParcel and
 * readFromParcel share one fixed order: simplePass, fingerprint as an int, ifaaServerResponse,
 * then fingerPrintToken. Adding or moving a field means editing both methods together, or every
 * later field reads the wrong value. The Parcel constructor delegates to readFromParcel, and
 * PatchProxy can take over both the write path and the read path.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 辅助支付安全信息
 */
public class AssistSecurityInfoBean implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String simplePass;
    /**
     * In the parcel this flag is stored as an int, 1 or 0, not as a string.
     */
    private boolean fingerprint;
    private String ifaaServerResponse;
    private String fingerPrintToken;

    public AssistSecurityInfoBean() {
    }

    public AssistSecurityInfoBean(Parcel in) {
        readFromParcel(in);
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssistSecurityInfoBean> CREATOR = new Creator<AssistSecurityInfoBean>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AssistSecurityInfoBean createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27437, new Class[]{Parcel.class}, AssistSecurityInfoBean.class);
            return proxyResult.isSupported ? (AssistSecurityInfoBean) proxyResult.result : new AssistSecurityInfoBean(in);
        }

        @Override
        public AssistSecurityInfoBean[] newArray(int size) {
            return new AssistSecurityInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27435, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(simplePass);
            // True is written as 1 and false as 0. For example, true gives 1, and readFromParcel
            // turns that back into true because 0 != 1.
            dest.writeInt(fingerprint ? 1 : 0);
            dest.writeString(ifaaServerResponse);
            dest.writeString(fingerPrintToken);
        }
    }

    private void readFromParcel(Parcel dest) {
        // When PatchProxy reports isSupported, none of the four reads below run in this method.
        if (!PatchProxy.proxy(new Object[]{dest}, this, changeQuickRedirect, false, 27436, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            simplePass = dest.readString();
            // Any nonzero int reads as true, so only 0 gives false.
            fingerprint = 0 != dest.readInt();
            ifaaServerResponse = dest.readString();
            fingerPrintToken = dest.readString();
        }
    }
}
