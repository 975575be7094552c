/*
 * Top-level bean that groups a CardShowCashierStamp, a tip label, a NoCardAddCardInfo, a list of
 * NoCardBankInfo and a NoCardIdInfo, and moves the whole tree across an Android Parcel. Single
 * nested objects go through writeParcelable and readParcelable, which record the concrete class
 * name so the reading side can rebuild it. The bank list goes through writeTypedList and
 * NoCardBankInfo.CREATOR, which record no class. Write and read order must stay aligned field by
 * field.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NoCardResponseInfoBean implements Parcelable {
    /**
     * Static hook consulted by PatchProxy in writeToParcel; a supported call skips every write
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //新版收银台支持支付方式	JsonObject
    private CardShowCashierStamp addCardShowCashierStamp;
    //提示语	String	添加新卡提示语
    private String addCardTipsLabel;
    //快捷未绑卡相关信息	JsonObject
    private NoCardAddCardInfo noCardAddCardInfo;
    //支持的银行信息	JsonArray
    private ArrayList<NoCardBankInfo> noCardBankInfo;
    //是否需要实名
    private NoCardIdInfo noCardIdInfo;

    public CardShowCashierStamp getAddCardShowCashierStamp() {
        return addCardShowCashierStamp;
    }

    public void setAddCardShowCashierStamp(CardShowCashierStamp addCardShowCashierStamp) {
        this.addCardShowCashierStamp = addCardShowCashierStamp;
    }

    public String getAddCardTipsLabel() {
        return addCardTipsLabel;
    }

    public void setAddCardTipsLabel(String addCardTipsLabel) {
        this.addCardTipsLabel = addCardTipsLabel;
    }

    public NoCardAddCardInfo getNoCardAddCardInfo() {
        return noCardAddCardInfo;
    }

    public void setNoCardAddCardInfo(NoCardAddCardInfo noCardAddCardInfo) {
        this.noCardAddCardInfo = noCardAddCardInfo;
    }

    public ArrayList<NoCardBankInfo> getNoCardBankInfo() {
        return noCardBankInfo;
    }

    public void setNoCardBankInfo(ArrayList<NoCardBankInfo> noCardBankInfo) {
        this.noCardBankInfo = noCardBankInfo;
    }

    public NoCardIdInfo getNoCardIdInfo() {
        return noCardIdInfo;
    }

    public void setNoCardIdInfo(NoCardIdInfo noCardIdInfo) {
        this.noCardIdInfo = noCardIdInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27394, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeParcelable writes the class name before the object's contents; a null field is
        // written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(this.addCardShowCashierStamp, flags);
        dest.writeString(this.addCardTipsLabel);
        dest.writeParcelable(this.noCardAddCardInfo, flags);
        // The list stores no class names, so its elements are read back as plain NoCardBankInfo
        // through NoCardBankInfo.CREATOR; a null list reads back as null.
        dest.writeTypedList(this.noCardBankInfo);
        dest.writeParcelable(this.noCardIdInfo, flags);
    }

    public NoCardResponseInfoBean() {
    }

    public NoCardResponseInfoBean(Parcel in) {
        // The nested type's own class loader is used to resolve the class name that
        // writeParcelable recorded.
        this.addCardShowCashierStamp = in.readParcelable(CardShowCashierStamp.class.getClassLoader());
        this.addCardTipsLabel = in.readString();
        this.noCardAddCardInfo = in.readParcelable(NoCardAddCardInfo.class.getClassLoader());
        // Must sit between the two readParcelable calls, matching the write order, or the
        // following reads start at the wrong position.
        this.noCardBankInfo = in.createTypedArrayList(NoCardBankInfo.CREATOR);
        // Returns null if a null noCardIdInfo was written.
        this.noCardIdInfo = in.readParcelable(NoCardIdInfo.class.getClassLoader());
    }

    public static final Creator<NoCardResponseInfoBean> CREATOR = new Creator<NoCardResponseInfoBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoCardResponseInfoBean createFromParcel(Parcel source) {
            // A supported proxy result is cast and returned; otherwise the Parcel constructor
            // reads the whole nested tree.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27395, new Class[]{Parcel.class}, NoCardResponseInfoBean.class);
            return proxy.isSupported ? (NoCardResponseInfoBean) proxy.result : new NoCardResponseInfoBean(source);
        }

        public NoCardResponseInfoBean[] newArray(int size) {
            return new NoCardResponseInfoBean[size];
        }
    };
}
