/*
 * Carries the failure details of a password-free payment: installment failure text, a split flag,
 * a per-channel detail list, a result string, a nested real-time return info, a title and a
 * statement. All of these are flattened into a Parcel. writeToParcel writes the seven values in a
 * fixed order. readFromParcel, called from the Parcel constructor that CREATOR uses, reads them
 * back in that same order. The detail list holds SingleClickPayFailInfoList items and the nested
 * object is a SingleClickNoCyclePayReturnInfo, so the parcel formats of both classes are embedded
 * inside this one.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 免密支付失败返回信息
 */

public class SingleClickPayFailInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleClickNoCyclePayReturnInfo getNoCyclePayReturnInfo() {
        return noCyclePayReturnInfo;
    }

    public void setNoCyclePayReturnInfo(SingleClickNoCyclePayReturnInfo noCyclePayReturnInfo) {
        this.noCyclePayReturnInfo = noCyclePayReturnInfo;
    }

    public String getCyclePayFailTiTle() {
        return cyclePayFailTiTle;
    }

    public void setCyclePayFailTiTle(String cyclePayFailTiTle) {
        this.cyclePayFailTiTle = cyclePayFailTiTle;
    }

    public String getCyclePayFailStatement() {
        return cyclePayFailStatement;
    }

    public void setCyclePayFailStatement(String cyclePayFailStatement) {
        this.cyclePayFailStatement = cyclePayFailStatement;
    }

    /**
     * 分期免密支付场景失败返回的错误信息
     */
    private String cyclePayFailTips;
    /**
     * 分期背后是否调用实时免密支付，根据该标记决定UI展示逻辑
     */
    private boolean cyclePayFailSplitFlag;
    /**
     * 分期背后调用免密实时支付失败/（分期背后调用实时支付失败&&实时支付失败的渠道只有一个）/单纯实时支付失败情况下需要额外展示的返回信息
     */
    private ArrayList<SingleClickPayFailInfoList> cyclePayFailDetailList;
    /**
     * 实时支付失败结果，cyclePayFailDetailList字段不为空才展示该字段信息
     */
    private String cyclePayFailResult;
    /**
     * 实时支付的返回信息
     */
    private SingleClickNoCyclePayReturnInfo noCyclePayReturnInfo;
    /**
     * 单纯实时支付失败的标题
     */
    private String cyclePayFailTiTle;
    /**
     * 分期实时支付，单纯实时支付失败返回说明
     */
    private String cyclePayFailStatement;

    public SingleClickPayFailInfo() {
    }

    public String getCyclePayFailResult() {
        return cyclePayFailResult;
    }

    public void setCyclePayFailResult(String cyclePayFailResult) {
        this.cyclePayFailResult = cyclePayFailResult;
    }

    public boolean getCyclePayFailSplitFlag() {
        return cyclePayFailSplitFlag;
    }

    public void setCyclePayFailSplitFlag(boolean cyclePayFailSplitFlag) {
        this.cyclePayFailSplitFlag = cyclePayFailSplitFlag;
    }

    public ArrayList<SingleClickPayFailInfoList> getCyclePayFailDetailList() {
        return cyclePayFailDetailList;
    }

    public void setCyclePayFailDetailList(ArrayList<SingleClickPayFailInfoList> cyclePayFailDetailList) {
        this.cyclePayFailDetailList = cyclePayFailDetailList;
    }

    public SingleClickPayFailInfo(Parcel in) {
        // Decoding is delegated to readFromParcel so that the read order sits next to the write
        // order in writeToParcel.
        readFromParcel(in);
    }

    public static final Parcelable.Creator<SingleClickPayFailInfo> CREATOR = new Parcelable.Creator<SingleClickPayFailInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPayFailInfo createFromParcel(Parcel source) {
            // If the patch hook handles creation, its returned object is used as is. Otherwise a
            // fresh instance is decoded from the source.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27463, new Class[]{Parcel.class}, SingleClickPayFailInfo.class);
            if (result.isSupported) {
                return (SingleClickPayFailInfo) result.result;
            }
            return new SingleClickPayFailInfo(source);
        }

        @Override
        public SingleClickPayFailInfo[] newArray(int size) {
            return new SingleClickPayFailInfo[size];
        }
    };

    public String getCyclePayFailTips() {
        return cyclePayFailTips;
    }

    public void setCyclePayFailTips(String cyclePayFailTips) {
        this.cyclePayFailTips = cyclePayFailTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27461, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.cyclePayFailTips);
        // The boolean is stored as a full int, 1 or 0, while the nested return info stores its own
        // flag as a single byte.
        dest.writeInt(this.cyclePayFailSplitFlag ? 1 : 0);
        // writeList writes the size, or -1 for a null list, and then each element through
        // writeValue. For these Parcelable items that means the class name followed by their own
        // writeToParcel output.
        dest.writeList(this.cyclePayFailDetailList);
        dest.writeString(this.cyclePayFailResult);
        // Writes the nested object's class name and then its fields. A null reference is written
        // as a null name and reads back as null.
        dest.writeParcelable(this.noCyclePayReturnInfo, flags);
        dest.writeString(this.cyclePayFailTiTle);
        dest.writeString(this.cyclePayFailStatement);
    }

    private void readFromParcel(Parcel in) {
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27462, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads must stay in the same order as writeToParcel. If a field is added before the title
        // in only one of the two methods, the reader would put that new value into
        // cyclePayFailTiTle and shift the statement as well.
        this.cyclePayFailTips = in.readString();
        // Any nonzero int becomes true, mirroring the 1 or 0 written above.
        this.cyclePayFailSplitFlag = in.readInt() != 0;
        // The element class's loader is passed so that the item class named in the stream can be
        // resolved. A list written as null comes back null, and an empty list comes back empty.
        this.cyclePayFailDetailList = in.readArrayList(SingleClickPayFailInfoList.class.getClassLoader());
        this.cyclePayFailResult = in.readString();
        this.noCyclePayReturnInfo = in.readParcelable(SingleClickNoCyclePayReturnInfo.class.getClassLoader());
        this.cyclePayFailTiTle = in.readString();
        this.cyclePayFailStatement = in.readString();
    }
}
