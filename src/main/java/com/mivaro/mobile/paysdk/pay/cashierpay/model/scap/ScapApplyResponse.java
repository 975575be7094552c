/*
 * Holds the three string fields returned by a certificate application and passes them through a
 * Parcel. writeToParcel writes dn, cerReqId and sn in that order, and the protected constructor
 * reads them back in the same order, so the two methods must change together. CREATOR lets the
 * platform call that constructor.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a certificate application: the subject name, the request id and the serial number.
 */
public class ScapApplyResponse implements Parcelable {
    private String dn;
    private String cerReqId;
    private String sn;

    public ScapApplyResponse() {
    }

    /**
     * Reads by position: if a Parcel from writeToParcel holds ("a", "b", "c"), dn gets "a",
     * cerReqId gets "b" and sn gets "c".
     */
    protected ScapApplyResponse(Parcel in) {
        dn = in.readString();
        cerReqId = in.readString();
        sn = in.readString();
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getCerReqId() {
        return cerReqId;
    }

    public void setCerReqId(String cerReqId) {
        this.cerReqId = cerReqId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dn);
        dest.writeString(cerReqId);
        dest.writeString(sn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScapApplyResponse> CREATOR = new Creator<ScapApplyResponse>() {
        @Override
        public ScapApplyResponse createFromParcel(Parcel in) {
            return new ScapApplyResponse(in);
        }

        @Override
        public ScapApplyResponse[] newArray(int size) {
            return new ScapApplyResponse[size];
        }
    };
}
