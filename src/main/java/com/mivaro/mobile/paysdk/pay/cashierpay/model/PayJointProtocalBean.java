/*
 * Keeps four strings for a protocol (title, side copy, link and user status) and parcels them so
 * they can pass between Android components. The Parcel constructor sits after the accessors. Its
 * read order must still mirror writeToParcel, because a Parcel stores no field names.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The joint protocol of a pay channel: its title, the copy shown beside it, its page, and the user's status toward it.
 */
public class PayJointProtocalBean implements Parcelable {
    private String protocolTitle;
    private String protocolProCopy;
    private String protocolLink;
    /**
     * The status stays a raw string. This class does not check or map its values, so callers
     * compare the text themselves.
     */
    private String userStatus;

    public PayJointProtocalBean() {
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getProtocolProCopy() {
        return protocolProCopy;
    }

    public void setProtocolProCopy(String protocolProCopy) {
        this.protocolProCopy = protocolProCopy;
    }

    public String getProtocolLink() {
        return protocolLink;
    }

    public void setProtocolLink(String protocolLink) {
        this.protocolLink = protocolLink;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Rebuilds the object in write order: title, copy, link, status. A new field must be appended
     * to this constructor and to writeToParcel at the same position.
     */
    protected PayJointProtocalBean(Parcel in) {
        protocolTitle = in.readString();
        protocolProCopy = in.readString();
        protocolLink = in.readString();
        userStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(protocolTitle);
        dest.writeString(protocolProCopy);
        dest.writeString(protocolLink);
        dest.writeString(userStatus);
    }

    /**
     * Parcelable.Creator written out in full is the same type as the bare Creator in the other
     * models. Android finds it by this field name.
     */
    public static final Parcelable.Creator<PayJointProtocalBean> CREATOR = new Parcelable.Creator<PayJointProtocalBean>() {
        @Override
        public PayJointProtocalBean createFromParcel(Parcel source) {
            return new PayJointProtocalBean(source);
        }

        @Override
        public PayJointProtocalBean[] newArray(int size) {
            return new PayJointProtocalBean[size];
        }
    };
}
