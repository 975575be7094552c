/*
 * Carries one session id from a certificate check answer and passes it through a Parcel.
 * writeToParcel and the protected constructor handle the same single string, and CREATOR rebuilds
 * instances.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a certificate check: the session of the SMS code sent for it.
 */
public class ScapCheckResponse implements Parcelable {
    /**
     * Nothing here checks the value; a null survives a Parcel round trip as null, because
     * writeString and readString both keep null.
     */
    private String certSmsSessionId;

    public ScapCheckResponse() {
    }

    protected ScapCheckResponse(Parcel in) {
        certSmsSessionId = in.readString();
    }

    public String getCertSmsSessionId() {
        return certSmsSessionId;
    }

    public void setCertSmsSessionId(String certSmsSessionId) {
        this.certSmsSessionId = certSmsSessionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certSmsSessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScapCheckResponse> CREATOR = new Creator<ScapCheckResponse>() {
        @Override
        public ScapCheckResponse createFromParcel(Parcel in) {
            return new ScapCheckResponse(in);
        }

        @Override
        public ScapCheckResponse[] newArray(int size) {
            return new ScapCheckResponse[size];
        }
    };
}
