/*
 * Wraps one SecurityInfoBean so it can travel between screens in a Parcel, nesting the inner
 * bean's own write and read.
 */
package com.mivaro.mobile.paysdk.kernel.password.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The security state that the special-security query answers with (fastjson fills it from the
 * answer), handed between screens as a Parcelable.
 */
public class SpecialSecurityInfoBean implements Parcelable {
    private SecurityInfoBean security;

    public SpecialSecurityInfoBean() {
    }

    protected SpecialSecurityInfoBean(Parcel in) {
        // Passes SecurityInfoBean's class loader so the nested bean's CREATOR can be found; a null
        // written below reads back as null.
        security = in.readParcelable(SecurityInfoBean.class.getClassLoader());
    }

    public SecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityInfoBean security) {
        this.security = security;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inner bean's class name and then its own writeToParcel output, or just a null
        // marker if security is unset.
        dest.writeParcelable(security, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpecialSecurityInfoBean> CREATOR = new Creator<SpecialSecurityInfoBean>() {
        @Override
        public SpecialSecurityInfoBean createFromParcel(Parcel in) {
            return new SpecialSecurityInfoBean(in);
        }

        @Override
        public SpecialSecurityInfoBean[] newArray(int size) {
            return new SpecialSecurityInfoBean[size];
        }
    };
}
