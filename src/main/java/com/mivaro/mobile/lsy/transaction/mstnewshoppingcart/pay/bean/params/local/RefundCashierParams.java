/*
 * Bundles what the refund cashier screen receives: an array of pre-payment check parameters, one
 * payment check object and an array of refund parameters, moved between components as a
 * Parcelable. The fields have only getters, so an instance from the no-argument constructor stays
 * empty, and filled instances come from the Parcel constructor through CREATOR. Each array is
 * written as a typed array and read back with its element type's CREATOR. The single object is
 * written with its class name and read back through that class's loader.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.RefundParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;

/**
 * 退货收银台传递参数
 */

public class RefundCashierParams implements Parcelable {
    private PrePayValidateParams[] prePayValidateParams;
    private PaymentValidateParams paymentValidateParams;
    private RefundParams[] refundParams;


    public static final Creator<RefundCashierParams> CREATOR = new Creator<RefundCashierParams>() {
        @Override
        public RefundCashierParams createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 24010, new Class[]{Parcel.class}, RefundCashierParams.class);
            if(result.isSupported){
                return (RefundCashierParams) result.result;
            }else{
                return new RefundCashierParams(in);
            }
        }

        @Override
        public RefundCashierParams[] newArray(int size) {
            return new RefundCashierParams[size];
        }
    };

    /**
     * Returns the stored array itself, so changes the caller makes to its elements show up in this
     * object.
     */
    public PrePayValidateParams[] getPrePayValidateParams() {
        return prePayValidateParams;
    }

    public PaymentValidateParams getPaymentValidateParams() {
        return paymentValidateParams;
    }

    public RefundParams[] getRefundParams() {
        return refundParams;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24008, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }else{
            // The arrays are joined as their type and hash code, not their elements; only
            // paymentValidateParams prints through its own toString.
            return "RefundCashierParams{" +
                    "prePayValidateParams=" + prePayValidateParams +
                    ", paymentValidateParams=" + paymentValidateParams +
                    ", refundParams=" + refundParams +
                    '}';
        }
    }

    public RefundCashierParams() {

    }


    @Override
    public int describeContents() {
        return 0;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24009, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeTypedArray stores a length and then each element without class names, writing -1
        // for a null array; createTypedArray reads this back with the element CREATOR and returns
        // null for -1. These three writes must keep the read order of the Parcel constructor.
        parcel.writeTypedArray(this.prePayValidateParams, i);
        parcel.writeParcelable(this.paymentValidateParams, i);
        parcel.writeTypedArray(this.refundParams, i);
    }

    public RefundCashierParams(Parcel in) {
        this.prePayValidateParams = in.createTypedArray(PrePayValidateParams.CREATOR);
        // readParcelable needs a class loader to resolve the class name that writeParcelable
        // stored, and PaymentValidateParams's own loader supplies it.
        this.paymentValidateParams = in.readParcelable(PaymentValidateParams.class.getClassLoader());
        this.refundParams = in.createTypedArray(RefundParams.CREATOR);
    }
}
