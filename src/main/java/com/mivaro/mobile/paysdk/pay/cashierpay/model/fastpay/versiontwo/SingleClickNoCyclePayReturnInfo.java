/*
 * Holds a real-time payment return flag, isEgoReturnScene, and its tip text, noCyclePayReturnTips,
 * and moves them between Android components as a Parcelable. writeToParcel emits a byte and then a
 * string. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 支付失败-实时支付界面的返枷信息
 */
public class SingleClickNoCyclePayReturnInfo implements Parcelable {
    /**
     * Robust patch hook for this class. When PatchProxy reports a call as supported through it,
     * the method returns early instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否为返枷场景
     */
    private boolean isEgoReturnScene;
    /**
     * 实时支付，返枷场景的提示语
     */
    private String noCyclePayReturnTips;

    public boolean isIsEgoReturnScene() {
        return isEgoReturnScene;
    }

    public void setIsEgoReturnScene(boolean isEgoReturnScene) {
        this.isEgoReturnScene = isEgoReturnScene;
    }

    public String getNoCyclePayReturnTips() {
        return noCyclePayReturnTips;
    }

    public void setNoCyclePayReturnTips(String noCyclePayReturnTips) {
        this.noCyclePayReturnTips = noCyclePayReturnTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27459, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag travels as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isEgoReturnScene ? (byte) 1 : (byte) 0);
        dest.writeString(this.noCyclePayReturnTips);
    }

    public SingleClickNoCyclePayReturnInfo() {
    }

    public SingleClickNoCyclePayReturnInfo(Parcel in) {
        // Reads must follow the write order exactly, byte first and then string. A null tip string
        // round-trips as null.
        this.isEgoReturnScene = in.readByte() != 0;
        this.noCyclePayReturnTips = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, for example when a parent
     * object calls readParcelable with this class's loader.
     */
    public static final Parcelable.Creator<SingleClickNoCyclePayReturnInfo> CREATOR = new Parcelable.Creator<SingleClickNoCyclePayReturnInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickNoCyclePayReturnInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27460, new Class[]{Parcel.class}, SingleClickNoCyclePayReturnInfo.class);
            if (result.isSupported) {
                return (SingleClickNoCyclePayReturnInfo) result.result;
            }
            return new SingleClickNoCyclePayReturnInfo(source);
        }

        @Override
        public SingleClickNoCyclePayReturnInfo[] newArray(int size) {
            return new SingleClickNoCyclePayReturnInfo[size];
        }
    };
}
