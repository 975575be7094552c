/*
 * One payment line in an online payment request: pay type code, payment code and trade amount as
 * strings. The fields are keyed for JSON by @SerializedName, and the class is Parcelable so it can
 * sit in the list PayOnlineParams carries. writeToParcel and the Parcel constructor handle the
 * three strings in one fixed order, and CREATOR is what createTypedArrayList uses to rebuild each
 * element.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.google.gson.annotations.SerializedName;

public class PaymentInfo implements Parcelable {


    @SerializedName("payTypeCode")
    private String payTypeCode;
    /**
     * paymentCode has no setter, so it holds a value only when read from a Parcel; in a
     * no-argument instance it stays null, and Gson by default writes no key for null fields.
     */
    @SerializedName("paymentCode")
    private String paymentCode;

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    @SerializedName("tradeAmount")
    private String tradeAmount;



    @Override
    public int describeContents() {
        return 0;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24013, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same order as the Parcel constructor: payTypeCode, then paymentCode, then tradeAmount.
        parcel.writeString(this.payTypeCode);
        parcel.writeString(this.paymentCode);
        parcel.writeString(this.tradeAmount);
    }

    public PaymentInfo(Parcel in) {
        this.payTypeCode = in.readString();
        this.paymentCode = in.readString();
        this.tradeAmount = in.readString();
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            // If a patch handles creation its object is returned; otherwise the three strings are
            // read from the parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 24014, new Class[]{Parcel.class}, PaymentInfo.class);
            if(result.isSupported){
                return (PaymentInfo) result.result;
            }else{
                return new PaymentInfo(source);
            }
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
    public PaymentInfo() {

    }
}
