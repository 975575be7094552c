/*
 * Holds one tier of a step price, pairing lowAmout with fxPrice. Gson fills both from keys of the
 * same names, and the tier is copied between components through a Parcel.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @类名 StepPriceItemListBean
 * @描述 阶梯价子项目实体
 */

public class StepPriceItemListBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JSON key keeps the spelling "lowAmout", so changing the annotation would stop Gson from
     * filling this field. A missing key leaves 0, and a missing fxPrice leaves 0.0.
     */
    @SerializedName("lowAmout")
    private int lowAmout;
    @SerializedName("fxPrice")
    private double fxPrice;

    public double getFxPrice() {
        return fxPrice;
    }

    public void setFxPrice(double fxPrice) {
        this.fxPrice = fxPrice;
    }

    public int getLowAmout() {
        return lowAmout;
    }

    public void setLowAmout(int lowAmout) {
        this.lowAmout = lowAmout;
    }

    public StepPriceItemListBean() {
    }

    /**
     * Prints both numbers unquoted. For example, lowAmout 10 and fxPrice 2.5 give
     * StepPriceItemListBean{lowAmout=10, fxPrice=2.5}.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11849, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "StepPriceItemListBean{" +
                "lowAmout=" + lowAmout +
                ", fxPrice=" + fxPrice +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int and then a double. For lowAmout 10 and fxPrice 2.5, the Parcel holds 10
     * followed by 2.5, so the Parcel constructor must call readInt before readDouble to get them
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11850, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.lowAmout);
        dest.writeDouble(this.fxPrice);
    }

    public StepPriceItemListBean(Parcel in) {
        this.lowAmout = in.readInt();
        this.fxPrice = in.readDouble();
    }

    /**
     * The platform locates this field by name during unmarshalling. createFromParcel checks
     * PatchProxy and otherwise delegates to the Parcel constructor.
     */
    public static final Creator<StepPriceItemListBean> CREATOR = new Creator<StepPriceItemListBean>() {
        @Override
        public StepPriceItemListBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11851, new Class[]{Parcel.class}, StepPriceItemListBean.class);
            if (result.isSupported) {
                return (StepPriceItemListBean) result.result;
            }
            return new StepPriceItemListBean(source);
        }

        @Override
        public StepPriceItemListBean[] newArray(int size) {
            return new StepPriceItemListBean[size];
        }
    };
}
