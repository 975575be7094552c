/*
 * Parameters for the check made before a payment: order code, pay type, POS code, creator code and
 * contract number. They are keyed for JSON by @SerializedName and are Parcelable so that
 * RefundCashierParams can carry them as a typed array. Setters return this for chaining, but
 * getters exist only for orderCode, payType and posCode. writeToParcel and the Parcel constructor
 * handle the five strings in one fixed order, and CREATOR, used by createTypedArray, rebuilds each
 * element.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 支付前校验参数封装
 */

public class PrePayValidateParams implements Parcelable {

    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("payType")
    private String payType;
    @SerializedName("posCode")
    private String posCode;
    @SerializedName("createCode")
    private String createCode;
    /**
     * It gets a value only through setContractNumber or the Parcel constructor, and no getter here
     * reads it back.
     */
    @SerializedName("contractNumber")
    private String contractNumber;
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * Returns this, so new PrePayValidateParams().setOrderCode(o).setPayType(t).setPosCode(p)
     * yields one filled object.
     */
    public PrePayValidateParams setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public PrePayValidateParams setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getPosCode() {
        return posCode;
    }

    public PrePayValidateParams setPosCode(String posCode) {
        this.posCode = posCode;
        return this;
    }

    public PrePayValidateParams setCreateCode(String createCode) {
        this.createCode = createCode;
        return this;
    }
    @Override
    public String toString() {
        // When a patch handles the call it supplies the text; otherwise the five fields are
        // printed, with null fields shown as null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24023, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }else{
            return "PrePayValidateParams{" +
                    "orderCode='" + orderCode + '\'' +
                    ", payType='" + payType + '\'' +
                    ", posCode='" + posCode + '\'' +
                    ", createCode='" + createCode + '\'' +
                    ", contractNumber='" + contractNumber + '\'' +
                    '}';
        }
    }

    public PrePayValidateParams setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
        return this;
    }

    public PrePayValidateParams() {

    }


    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * A static hot-patch hook that every PatchProxy call in this class and its CREATOR passes
     * along; Gson skips it because it is static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24024, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order orderCode, payType, posCode, createCode, contractNumber must match the Parcel
        // constructor; writeString accepts null values.
        parcel.writeString(this.orderCode);
        parcel.writeString(this.payType);
        parcel.writeString(this.posCode);
        parcel.writeString(this.createCode);
        parcel.writeString(this.contractNumber);
    }

    /**
     * Reads in writeToParcel's order; a field added to only one side would shift every value after
     * it.
     */
    public PrePayValidateParams(Parcel in) {
        this.orderCode = in.readString();
        this.payType = in.readString();
        this.posCode = in.readString();
        this.createCode = in.readString();
        this.contractNumber = in.readString();
    }

    /**
     * createTypedArray in RefundCashierParams calls this CREATOR once for each element of the
     * parcelled array.
     */
    public static final Creator<PrePayValidateParams> CREATOR = new Creator<PrePayValidateParams>() {
        @Override
        public PrePayValidateParams createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 24025, new Class[]{Parcel.class}, PrePayValidateParams.class);
            if(result.isSupported){
                return (PrePayValidateParams) result.result;
            }else{
                return new PrePayValidateParams(source);
            }
        }

        @Override
        public PrePayValidateParams[] newArray(int size) {
            return new PrePayValidateParams[size];
        }
    };
}
