/*
 * Holds five string switches that, per their field comments, choose between alternative pages or
 * payment modes, and carries them either as a Parcel or through Java serialization. isToWeb turns
 * the return-goods switch into a boolean; the other switches are only stored and returned.
 * writeToParcel and the Parcel constructor share one field order, which starts with
 * invoicePageSwitch rather than following declaration order. An installed Robust patch can replace
 * isToWeb, writeToParcel and createFromParcel.
 */
package com.mivaro.mobile.lsy.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class MyCenterSwitchBean implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set explicitly, so the stream version stays fixed instead of being recomputed when the class
     * changes; static fields such as the patch hook are not serialized.
     */
    private static final long serialVersionUID = 134242L;
    /**
     * 返回货物H5 0:原生；1：H5
     */
    private String returnSysSwitch;
    /**
     * 代扣和代付切换
     */
    private String withholdSwitch;

    /**
     * 预出款/质押款切换
     */
    private String pledgeSwitch;
    /**
     * 预存款开关
     */
    private String preDepositSwitch;
    /**
     * 发票页面切换
     */
    private String invoicePageSwitch;

    public String getPledgeSwitch() {
        return pledgeSwitch;
    }

    public void setPledgeSwitch(String pledgeSwitch) {
        this.pledgeSwitch = pledgeSwitch;
    }

    public String getWithholdSwitch() {
        return withholdSwitch;
    }

    public void setWithholdSwitch(String withholdSwitch) {
        this.withholdSwitch = withholdSwitch;
    }

    public String getPreDepositSwitch() {
        return preDepositSwitch;
    }

    public void setPreDepositSwitch(String preDepositSwitch) {
        this.preDepositSwitch = preDepositSwitch;
    }

    /**
     * Static accessor for the same CREATOR instance as the public field.
     */
    public static Creator<MyCenterSwitchBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * to h5 true
     * native false
     */
    public boolean isToWeb() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9604, new Class[0], Boolean.TYPE);
        // Only the exact string "1" means H5; "0", null or any other value, such as " 1", gives
        // native and so false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "1".equals(this.returnSysSwitch);
    }

    public String getReturnSysSwitch() {
        return returnSysSwitch;
    }

    public void setReturnSysSwitch(String returnSysSwitch) {
        this.returnSysSwitch = returnSysSwitch;
    }

    public String getInvoicePageSwitch() {
        return invoicePageSwitch;
    }

    public void setInvoicePageSwitch(String invoicePageSwitch) {
        this.invoicePageSwitch = invoicePageSwitch;
    }

    public MyCenterSwitchBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances during unmarshalling; an installed patch may supply the object instead of
     * the Parcel constructor.
     */
    public static final Creator<MyCenterSwitchBean> CREATOR = new Creator<MyCenterSwitchBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MyCenterSwitchBean createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9606, new Class[]{Parcel.class}, MyCenterSwitchBean.class);
            return proxy.isSupported ? (MyCenterSwitchBean) proxy.result : new MyCenterSwitchBean(source);
        }

        @Override
        public MyCenterSwitchBean[] newArray(int size) {
            return new MyCenterSwitchBean[size];
        }
    };


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The writes run only when no patch handles the call. Reordering one side alone would, for
        // example, load the invoice value into returnSysSwitch and change what isToWeb returns.
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 9605, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeString(this.invoicePageSwitch);
            parcel.writeString(this.returnSysSwitch);
            parcel.writeString(this.withholdSwitch);
            parcel.writeString(this.pledgeSwitch);
            parcel.writeString(this.preDepositSwitch);
        }
    }

    /**
     * Reads back in writeToParcel's order; a null that was written comes back as null.
     */
    public MyCenterSwitchBean(Parcel in) {
        this.invoicePageSwitch = in.readString();
        this.returnSysSwitch = in.readString();
        this.withholdSwitch = in.readString();
        this.pledgeSwitch = in.readString();
        this.preDepositSwitch = in.readString();
    }
}
