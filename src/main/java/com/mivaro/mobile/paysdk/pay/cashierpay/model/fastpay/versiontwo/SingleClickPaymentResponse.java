/*
 * Top-level single-click payment response: a payResultScene string, the nested
 * SingleClickPayResult and a paySuccessUrl string. Writing it to a Parcel cascades:
 * writeParcelable on the nested result writes its four sub-objects, and those write their own
 * fields, so the whole tree travels in one call. Reading walks the same tree through each class's
 * CREATOR. The order string, parcelable, string must match between writeToParcel and
 * readFromParcel.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SingleClickPaymentResponse implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String payResultScene;
    /**
     * May be null. writeParcelable then records a null marker and reading yields null.
     */
    private SingleClickPayResult singleClickPayResult;
    private String paySuccessUrl;


    public SingleClickPaymentResponse() {
    }

    /**
     * The fields are populated only when the proxy does not claim readFromParcel.
     */
    public SingleClickPaymentResponse(Parcel in) {
        readFromParcel(in);
    }


    public static final Creator<SingleClickPaymentResponse> CREATOR = new Creator<SingleClickPaymentResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPaymentResponse createFromParcel(Parcel in) {
            // A supported proxy result is returned directly, and the Parcel is not read here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27489, new Class[]{Parcel.class}, SingleClickPaymentResponse.class);
            if (result.isSupported) {
                return (SingleClickPaymentResponse) result.result;
            }
            return new SingleClickPaymentResponse(in);
        }

        @Override
        public SingleClickPaymentResponse[] newArray(int size) {
            return new SingleClickPaymentResponse[size];
        }
    };

    public String getPayResultScene() {
        return payResultScene;
    }

    public void setPayResultScene(String payResultScene) {
        this.payResultScene = payResultScene;
    }

    public SingleClickPayResult getSingleClickPayResult() {
        return singleClickPayResult;
    }

    public void setSingleClickPayResult(SingleClickPayResult singleClickPayResult) {
        this.singleClickPayResult = singleClickPayResult;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27487, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The scene goes first, then the nested result tree, then the URL. readFromParcel depends
        // on exactly this sequence.
        dest.writeString(this.payResultScene);
        dest.writeParcelable(this.singleClickPayResult, flags);
        dest.writeString(this.paySuccessUrl);

    }

    private void readFromParcel(Parcel source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27488, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.payResultScene = source.readString();
        // SingleClickPayResult's loader lets the platform find its CREATOR, which in turn reads
        // the four nested objects before control returns here.
        this.singleClickPayResult = source.readParcelable(SingleClickPayResult.class.getClassLoader());
        // The URL is read last because it was written after the whole nested tree. Reading it
        // earlier would misalign every following value.
        this.paySuccessUrl = source.readString();

    }
}
