/*
 * Describes one bank entry: three strings (name, supported bank type, icon URL), a list of
 * promotion tip strings and a list of NoCardRcsList entries, all carried across an Android Parcel.
 * writeToParcel writes the strings, then the string list, then the typed list. The Parcel
 * constructor reads them back in exactly that order and rebuilds the nested entries with
 * NoCardRcsList.CREATOR. NoCardResponseInfoBean holds a list of these and reads it with this
 * class's CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NoCardBankInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //银行名称	String
    private String bankName;
    //支持银行编码	String
    private String supportBankType;
    //银行ICONURL	String
    private String bankIconUrl;
    //优惠提示	JsonArray
    private ArrayList<String> promotionTips;
    //免密支付构造数据	JsonArray
    private ArrayList<NoCardRcsList> rcsList;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSupportBankType() {
        return supportBankType;
    }

    public void setSupportBankType(String supportBankType) {
        this.supportBankType = supportBankType;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public ArrayList<String> getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(ArrayList<String> promotionTips) {
        this.promotionTips = promotionTips;
    }

    public ArrayList<NoCardRcsList> getRcsList() {
        return rcsList;
    }

    public void setRcsList(ArrayList<NoCardRcsList> rcsList) {
        this.rcsList = rcsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27388, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.bankName);
        dest.writeString(this.supportBankType);
        dest.writeString(this.bankIconUrl);
        // A null list is written with a null marker and createStringArrayList returns null for it;
        // an empty list comes back as an empty list.
        dest.writeStringList(this.promotionTips);
        // Each entry is written by its own writeToParcel, so the NoCardRcsList layout is nested
        // inside this one and must match what NoCardRcsList.CREATOR reads.
        dest.writeTypedList(this.rcsList);
    }

    public NoCardBankInfo() {
    }

    public NoCardBankInfo(Parcel in) {
        this.bankName = in.readString();
        this.supportBankType = in.readString();
        this.bankIconUrl = in.readString();
        this.promotionTips = in.createStringArrayList();
        // Returns null if a null list was written, so callers of getRcsList must allow for null as
        // well as empty.
        this.rcsList = in.createTypedArrayList(NoCardRcsList.CREATOR);
    }

    public static final Creator<NoCardBankInfo> CREATOR = new Creator<NoCardBankInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoCardBankInfo createFromParcel(Parcel source) {
            // A supported proxy result is cast and returned; otherwise the Parcel constructor
            // builds the instance.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27389, new Class[]{Parcel.class}, NoCardBankInfo.class);
            return proxy.isSupported ? (NoCardBankInfo) proxy.result : new NoCardBankInfo(source);
        }

        public NoCardBankInfo[] newArray(int size) {
            return new NoCardBankInfo[size];
        }
    };
}
