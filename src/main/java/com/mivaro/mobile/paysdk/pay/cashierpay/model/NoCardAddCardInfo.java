/*
 * Carries the supportNoCardAddCard flag and two tip labels, and moves them across an Android
 * Parcel. writeToParcel writes the flag as one byte, then the first label, then the second. The
 * Parcel constructor reads them back in that order, and CREATOR calls it when
 * NoCardResponseInfoBean reads this object back with readParcelable.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoCardAddCardInfo implements Parcelable {
    /**
     * Static hook consulted by PatchProxy in writeToParcel; when PatchProxy reports the call as
     * supported, the fields are not written by this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //是否支持快捷未授权绑卡
    private boolean supportNoCardAddCard;
    //快捷未授权绑卡第一行提示
    private String noCardAddCardTipsFirstLabel;
    //快捷未授权绑卡第二行提示
    private String noCardAddCardTipsSecLabel;

    public boolean isSupportNoCardAddCard() {
        return supportNoCardAddCard;
    }

    public void setSupportNoCardAddCard(boolean supportNoCardAddCard) {
        this.supportNoCardAddCard = supportNoCardAddCard;
    }

    public String getNoCardAddCardTipsFirstLabel() {
        return noCardAddCardTipsFirstLabel;
    }

    public void setNoCardAddCardTipsFirstLabel(String noCardAddCardTipsFirstLabel) {
        this.noCardAddCardTipsFirstLabel = noCardAddCardTipsFirstLabel;
    }

    public String getNoCardAddCardTipsSecLabel() {
        return noCardAddCardTipsSecLabel;
    }

    public void setNoCardAddCardTipsSecLabel(String noCardAddCardTipsSecLabel) {
        this.noCardAddCardTipsSecLabel = noCardAddCardTipsSecLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27386, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A boolean goes through the Parcel as one byte: true is written as 1 and false as 0.
        dest.writeByte(this.supportNoCardAddCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.noCardAddCardTipsFirstLabel);
        dest.writeString(this.noCardAddCardTipsSecLabel);
    }

    public NoCardAddCardInfo() {
    }

    public NoCardAddCardInfo(Parcel in) {
        // Any nonzero byte reads back as true. The reads follow the write order in writeToParcel.
        // This constructor reads directly, with no PatchProxy check, unlike writeToParcel.
        this.supportNoCardAddCard = in.readByte() != 0;
        this.noCardAddCardTipsFirstLabel = in.readString();
        this.noCardAddCardTipsSecLabel = in.readString();
    }

    public static final Creator<NoCardAddCardInfo> CREATOR = new Creator<NoCardAddCardInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoCardAddCardInfo createFromParcel(Parcel source) {
            // A supported proxy result is cast and returned; otherwise a new instance is read
            // through the Parcel constructor.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27387, new Class[]{Parcel.class}, NoCardAddCardInfo.class);
            return proxy.isSupported ? (NoCardAddCardInfo) proxy.result : new NoCardAddCardInfo(source);
        }

        public NoCardAddCardInfo[] newArray(int size) {
            return new NoCardAddCardInfo[size];
        }
    };
}
