/*
 * Carries the answer to a fast pay request: a result scene string, the pay result and pay info
 * objects, whether an SMS step is needed, and the SMS details. The three nested objects are
 * written with writeParcelable, which stores their class name before their data. They are read
 * back with readParcelable, using each class's own loader.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;

/**
 * The answer to a fast (single-click) pay request.
 */
public class FastPaymentResponse implements Parcelable {
    private String payResultScene;
    private SingleClickPayResult singleClickPayResult;
    private SingleClickPayInfo singleClickPayInfo;
    private boolean needSms;
    private FastPaymentSms smsInfo;

    public FastPaymentResponse() {
    }

    /**
     * Reads in writeToParcel's order: string, result, info, byte, then SMS info. Each nested
     * object may be null; a null written by writeParcelable comes back as null.
     */
    protected FastPaymentResponse(Parcel in) {
        payResultScene = in.readString();
        // The class loader passed must be able to load the stored class. Using the target class's
        // own loader lets readParcelable find that class and its CREATOR.
        singleClickPayResult = in.readParcelable(SingleClickPayResult.class.getClassLoader());
        singleClickPayInfo = in.readParcelable(SingleClickPayInfo.class.getClassLoader());
        // needSms travels as one byte between two nested objects, so its position matters as much
        // as theirs.
        needSms = in.readByte() != 0;
        smsInfo = in.readParcelable(FastPaymentSms.class.getClassLoader());
    }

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

    public SingleClickPayInfo getSingleClickPayInfo() {
        return singleClickPayInfo;
    }

    public void setSingleClickPayInfo(SingleClickPayInfo singleClickPayInfo) {
        this.singleClickPayInfo = singleClickPayInfo;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    public FastPaymentSms getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(FastPaymentSms smsInfo) {
        this.smsInfo = smsInfo;
    }

    /**
     * Passes flags on to each nested object's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payResultScene);
        dest.writeParcelable(singleClickPayResult, flags);
        dest.writeParcelable(singleClickPayInfo, flags);
        dest.writeByte((byte) (needSms ? 1 : 0));
        dest.writeParcelable(smsInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FastPaymentResponse> CREATOR = new Creator<FastPaymentResponse>() {
        @Override
        public FastPaymentResponse createFromParcel(Parcel in) {
            return new FastPaymentResponse(in);
        }

        @Override
        public FastPaymentResponse[] newArray(int size) {
            return new FastPaymentResponse[size];
        }
    };
}
