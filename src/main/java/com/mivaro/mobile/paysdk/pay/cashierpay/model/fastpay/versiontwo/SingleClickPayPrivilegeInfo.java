/*
 * Describes one privilege entry shown in the password-free opening pop-up, made of a logo URL, a
 * name and a description, and parcels these three strings. writeToParcel and readFromParcel keep
 * the same order: logo, name, description. The Parcel constructor used by CREATOR relies on
 * readFromParcel to fill the fields. Instances are carried inside the privilege list of
 * SingleClickPayNewLeadInfo.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 开通免密支付-新友盟弹层中的特权item
 */
public class SingleClickPayPrivilegeInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 特权logo图片URL
     */
    private String scpPrivilegeLogoUrl;
    /**
     * 特权名称
     */
    private String scpPrivilegeName;
    /**
     * 特权描述
     */
    private String scpPrivilegeDesc;

    public SingleClickPayPrivilegeInfo() {
    }

    public SingleClickPayPrivilegeInfo(Parcel in) {
        // Decoding is left to readFromParcel so that the read order sits beside the write order.
        readFromParcel(in);
    }

    public String getScpPrivilegeLogoUrl() {
        return scpPrivilegeLogoUrl;
    }

    public void setScpPrivilegeLogoUrl(String scpPrivilegeLogoUrl) {
        this.scpPrivilegeLogoUrl = scpPrivilegeLogoUrl;
    }

    public String getScpPrivilegeName() {
        return scpPrivilegeName;
    }

    public void setScpPrivilegeName(String scpPrivilegeName) {
        this.scpPrivilegeName = scpPrivilegeName;
    }

    public String getScpPrivilegeDesc() {
        return scpPrivilegeDesc;
    }

    public void setScpPrivilegeDesc(String scpPrivilegeDesc) {
        this.scpPrivilegeDesc = scpPrivilegeDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch result means the default three writes are skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27469, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each string, null included, is written with a length prefix. A null value reads back as
        // null, not as an empty string.
        dest.writeString(this.scpPrivilegeLogoUrl);
        dest.writeString(this.scpPrivilegeName);
        dest.writeString(this.scpPrivilegeDesc);
    }

    private void readFromParcel(Parcel in) {
        // If the hook takes over, the fields stay null even though the constructor still returns
        // an instance.
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27470, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order must match writeToParcel. Reading the name first would put the logo URL into
        // scpPrivilegeName.
        this.scpPrivilegeLogoUrl = in.readString();
        this.scpPrivilegeName = in.readString();
        this.scpPrivilegeDesc = in.readString();
    }

    public static final Parcelable.Creator<SingleClickPayPrivilegeInfo> CREATOR = new Parcelable.Creator<SingleClickPayPrivilegeInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPayPrivilegeInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27471, new Class[]{Parcel.class}, SingleClickPayPrivilegeInfo.class);
            if (result.isSupported) {
                return (SingleClickPayPrivilegeInfo) result.result;
            }
            return new SingleClickPayPrivilegeInfo(source);
        }

        @Override
        public SingleClickPayPrivilegeInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SingleClickPayPrivilegeInfo[size];
        }
    };
}
