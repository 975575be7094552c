/*
 * Holds the amount and order code for an instalment payment and passes them between Android
 * components as a Parcelable. writeToParcel writes money and then orderCode, and the Parcel
 * constructor, used by CREATOR, reads them in that order. Each overridden method first lets a
 * Robust hot patch take the call.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 捷信分期
 */

public class JieXinPayParams implements Parcelable {
    /**
     * There are no setters or getters, so money and orderCode get values only through the Parcel
     * constructor; the no-argument constructor leaves both null.
     */
    private String money;
    private String orderCode;

    public static final Creator<JieXinPayParams> CREATOR = new Creator<JieXinPayParams>() {
        @Override
        public JieXinPayParams createFromParcel(Parcel in) {
            // If a patch answers the call, its object is returned; otherwise the Parcel
            // constructor reads the two strings.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 24007, new Class[]{Parcel.class}, JieXinPayParams.class);
            if(result.isSupported){
                return (JieXinPayParams) result.result;
            }else{
                return new JieXinPayParams(in);
            }
        }

        @Override
        public JieXinPayParams[] newArray(int size) {
            return new JieXinPayParams[size];
        }
    };
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24005, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }else{
            return "JieXinPayParams{" +
                    "money='" + money + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    '}';
        }
    }

    public JieXinPayParams() {

    }


    @Override
    public int describeContents() {
        return 0;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24006, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order must match the Parcel constructor, with money first and orderCode second, or
        // the two values swap on the way back.
        parcel.writeString(this.money);
        parcel.writeString(this.orderCode);
    }

    public JieXinPayParams(Parcel in) {
        this.money = in.readString();
        this.orderCode = in.readString();
    }
}
