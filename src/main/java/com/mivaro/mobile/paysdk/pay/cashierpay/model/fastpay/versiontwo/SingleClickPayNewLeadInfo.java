/*
 * Holds the pop-up data for the new guide that offers password-free payment. This covers a lead
 * type, a background image, update tips, a privilege list, a protocol link and name, a serial
 * number and a security bean. writeToParcel emits these eight values in a fixed order.
 * readFromParcel, invoked from the Parcel constructor that CREATOR calls, consumes them in the
 * same order. The privilege list holds SingleClickPayPrivilegeInfo items and the security bean is
 * itself parceled, so the formats of both become part of this one.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistSecurityInfoBean;

import java.util.ArrayList;

/**
 * 新引导中的弹层数据
 */
public class SingleClickPayNewLeadInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 引导类型(0：跳过开通，直接支付；1：制单开通)
     */
    private String leadType;
    /**
     * 开通免密支付背景图片URL
     */
    private String scpBgPictureUrl;
    /**
     * 免密更新的描述信息
     */
    private String scpUpdateTips;
    /**
     * 免密特权列表
     */
    private ArrayList<SingleClickPayPrivilegeInfo> scpPrivilegeList;
    /**
     * 免密支付协议进入URL
     */
    private String scpProtocolUrl;
    /**
     * 免密支付协议名称
     */
    private String scpProtocolName;
    /**
     * 免密支付流水号(制单时web下发，验密时带入native)
     */
    private String singleClickPaySerialNo;

    /**
     * The security bean is parceled last, after the serial number.
     */
    private AssistSecurityInfoBean security;

    public SingleClickPayNewLeadInfo() {
    }

    public SingleClickPayNewLeadInfo(Parcel in) {
        readFromParcel(in);
    }

    public String getScpBgPictureUrl() {
        return scpBgPictureUrl;
    }

    public void setScpBgPictureUrl(String scpBgPictureUrl) {
        this.scpBgPictureUrl = scpBgPictureUrl;
    }

    public String getScpUpdateTips() {
        return scpUpdateTips;
    }

    public void setScpUpdateTips(String scpUpdateTips) {
        this.scpUpdateTips = scpUpdateTips;
    }

    public ArrayList<SingleClickPayPrivilegeInfo> getScpPrivilegeList() {
        return scpPrivilegeList;
    }

    public void setScpPrivilegeList(ArrayList<SingleClickPayPrivilegeInfo> scpPrivilegeList) {
        this.scpPrivilegeList = scpPrivilegeList;
    }

    public String getScpProtocolUrl() {
        return scpProtocolUrl;
    }

    public void setScpProtocolUrl(String scpProtocolUrl) {
        this.scpProtocolUrl = scpProtocolUrl;
    }

    public String getScpProtocolName() {
        return scpProtocolName;
    }

    public void setScpProtocolName(String scpProtocolName) {
        this.scpProtocolName = scpProtocolName;
    }

    public String getLeadType() {
        return leadType;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public String getSingleClickPaySerialNo() {
        return singleClickPaySerialNo;
    }

    public void setSingleClickPaySerialNo(String singleClickPaySerialNo) {
        this.singleClickPaySerialNo = singleClickPaySerialNo;
    }

    public AssistSecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(AssistSecurityInfoBean security) {
        this.security = security;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27466, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.leadType);
        dest.writeString(this.scpBgPictureUrl);
        dest.writeString(this.scpUpdateTips);
        // writeList stores the size, or -1 when the list is null, and then each privilege with its
        // class name and fields.
        dest.writeList(this.scpPrivilegeList);
        dest.writeString(this.scpProtocolUrl);
        dest.writeString(this.scpProtocolName);
        dest.writeString(this.singleClickPaySerialNo);
        // Because this goes through writeParcelable, a null bean is written as a null class name
        // and is restored as null.
        dest.writeParcelable(this.security, flags);
    }

    private void readFromParcel(Parcel in) {
        // When the patch hook handles this call, no values are read and every field keeps its
        // default null.
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27467, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.leadType = in.readString();
        this.scpBgPictureUrl = in.readString();
        this.scpUpdateTips = in.readString();
        // Uses the privilege class's loader so each item named in the stream can be resolved. A
        // list written as null reads back as null.
        this.scpPrivilegeList = in.readArrayList(SingleClickPayPrivilegeInfo.class.getClassLoader());
        this.scpProtocolUrl = in.readString();
        this.scpProtocolName = in.readString();
        this.singleClickPaySerialNo = in.readString();
        // This read must stay last, matching the write order. Skipping or reordering any read
        // above would misalign every value after it.
        this.security = in.readParcelable(AssistSecurityInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SingleClickPayNewLeadInfo> CREATOR = new Parcelable.Creator<SingleClickPayNewLeadInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPayNewLeadInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27468, new Class[]{Parcel.class}, SingleClickPayNewLeadInfo.class);
            if (result.isSupported) {
                return (SingleClickPayNewLeadInfo) result.result;
            }
            return new SingleClickPayNewLeadInfo(source);
        }

        @Override
        public SingleClickPayNewLeadInfo[] newArray(int size) {
            return new SingleClickPayNewLeadInfo[size];
        }
    };
}
