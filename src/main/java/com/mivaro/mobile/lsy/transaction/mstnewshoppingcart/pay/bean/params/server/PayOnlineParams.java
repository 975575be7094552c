/*
 * Request body for an online payment: store code, order code, trade source and a list of
 * PaymentInfo entries. Gson names the fields in JSON through @SerializedName, and the class is
 * also Parcelable. Callers fill it with void setters; with no getters, the values leave the object
 * only through Gson serialization or parcelling. writeToParcel writes the three strings and then
 * the list, and the Parcel constructor reads them in the same order, rebuilding the list with
 * PaymentInfo.CREATOR.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 网上支付
 */

public class PayOnlineParams implements Parcelable {


    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("tradeOriginal")
    private String tradeOriginal;

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setTradeOriginal(String tradeOriginal) {
        this.tradeOriginal = tradeOriginal;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list reach this request.
     */
    public void setPaymentInfos(List<PaymentInfo> paymentInfos) {
        this.paymentInfos = paymentInfos;
    }

    @SerializedName("paymentInfos")
    private List<PaymentInfo> paymentInfos;



    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Gson skips static fields by default, so this hook never appears in the JSON body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24011, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(this.storeCode);
        parcel.writeString(this.orderCode);
        parcel.writeString(this.tradeOriginal);
        // writeTypedList writes the size and then each element through PaymentInfo.writeToParcel;
        // a null list is written as -1, and createTypedArrayList then returns null.
        parcel.writeTypedList(this.paymentInfos);
    }

    public PayOnlineParams(Parcel in) {
        this.storeCode = in.readString();
        this.orderCode = in.readString();
        this.tradeOriginal = in.readString();
        this.paymentInfos = in.createTypedArrayList(PaymentInfo.CREATOR);
    }

    public static final Creator<PayOnlineParams> CREATOR = new Creator<PayOnlineParams>() {
        @Override
        public PayOnlineParams createFromParcel(Parcel source) {
            // A patch that handles the call supplies the object; otherwise the Parcel constructor
            // reads the fields in the order they were written.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 24012, new Class[]{Parcel.class}, PayOnlineParams.class);
            if(result.isSupported){
                return (PayOnlineParams) result.result;
            }else{
                return new PayOnlineParams(source);
            }
        }

        @Override
        public PayOnlineParams[] newArray(int size) {
            return new PayOnlineParams[size];
        }
    };
    public PayOnlineParams() {
    }
}
