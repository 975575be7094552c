/*
 * Gathers the fields of a second card signing's SMS answer and moves them, nested objects
 * included, through a Parcel. writeToParcel writes one string, then the SignSmsResultDto and
 * CardBinCheck objects, then six more strings, and the protected constructor reads them back in
 * that exact order. The two nested objects go through writeParcelable, so each must itself be
 * Parcelable and is read back with its own class's loader. CREATOR is what the platform calls to
 * rebuild an instance.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;

/**
 * The answer to a second card signing's SMS request: the card check's result and the signing's data.
 */
public class SecSignSmsResponseInfo implements Parcelable {
    private String propCheckResult;
    private SignSmsResultDto signSmsResultDto;
    /**
     * Typed as CardBinCheck, so its bytes in the Parcel are whatever that class's writeToParcel
     * writes; a change there changes this class's Parcel layout too.
     */
    private CardBinCheck signBankPropertyDto;
    private String bankCardNum;
    private String signScene;
    private String uuidStr;
    private String signature;
    private String signTime;
    private String signTypeFlag;

    public SecSignSmsResponseInfo() {
    }

    protected SecSignSmsResponseInfo(Parcel in) {
        propCheckResult = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can find and build
        // the right type; a null written by writeParcelable comes back as null, so both getters
        // can return null.
        signSmsResultDto = in.readParcelable(SignSmsResultDto.class.getClassLoader());
        signBankPropertyDto = in.readParcelable(CardBinCheck.class.getClassLoader());
        bankCardNum = in.readString();
        signScene = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
        signTypeFlag = in.readString();
    }

    public String getPropCheckResult() {
        return propCheckResult;
    }

    public void setPropCheckResult(String propCheckResult) {
        this.propCheckResult = propCheckResult;
    }

    public SignSmsResultDto getSignSmsResultDto() {
        return signSmsResultDto;
    }

    public void setSignSmsResultDto(SignSmsResultDto signSmsResultDto) {
        this.signSmsResultDto = signSmsResultDto;
    }

    public CardBinCheck getSignBankPropertyDto() {
        return signBankPropertyDto;
    }

    public void setSignBankPropertyDto(CardBinCheck signBankPropertyDto) {
        this.signBankPropertyDto = signBankPropertyDto;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getSignScene() {
        return signScene;
    }

    public void setSignScene(String signScene) {
        this.signScene = signScene;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(propCheckResult);
        // Written between propCheckResult and bankCardNum; the constructor reads the two nested
        // objects at the same spot, so moving either line breaks every field after it.
        dest.writeParcelable(signSmsResultDto, flags);
        dest.writeParcelable(signBankPropertyDto, flags);
        dest.writeString(bankCardNum);
        dest.writeString(signScene);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
        dest.writeString(signTypeFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SecSignSmsResponseInfo> CREATOR = new Creator<SecSignSmsResponseInfo>() {
        @Override
        public SecSignSmsResponseInfo createFromParcel(Parcel in) {
            return new SecSignSmsResponseInfo(in);
        }

        @Override
        public SecSignSmsResponseInfo[] newArray(int size) {
            return new SecSignSmsResponseInfo[size];
        }
    };
}
