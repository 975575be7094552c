/*
 * Stores the quick-pay details of a bound card and parcels them: an auth id and type, bank name,
 * card type in two forms, tail number, signing flag, guide and limit texts, activity templates and
 * two DealInfo protocol objects. Eleven strings are written first and the two DealInfo objects
 * last. The Parcel constructor reads them back in that exact order. Both protocol fields share the
 * DealInfo type, so only their order in the two methods keeps dealInfo and entrustProtocolInfo
 * from swapping.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bound bank card behind a quick-pay channel: bank, card type, tail number, signing state and
 * protocols.
 */
public class QpayStamp implements Parcelable {
    private String quikAuthId;
    private String quickAuthType;
    private String bankName;
    /**
     * type and typecn are separate strings. Nothing here keeps them consistent, so setting one
     * leaves the other unchanged.
     */
    private String type;
    private String typecn;
    /**
     * Kept as a string, so leading zeros in the number survive.
     */
    private String endNum;
    private String signTypeFlag;
    private String guideSignDoc;
    private String increaseLimitDoc;
    private String activityNameTemp;
    private String activityDetailTemp;
    /**
     * DealInfo comes from the qpayfirst package and is referenced by its full name. This field and
     * entrustProtocolInfo share the type, so in the Parcel they are told apart only by position.
     */
    private com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo dealInfo;
    private com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo entrustProtocolInfo;

    public QpayStamp() {
    }

    /**
     * Reads field by field in the same order as writeToParcel: the eleven strings, then dealInfo,
     * then entrustProtocolInfo.
     */
    protected QpayStamp(Parcel in) {
        quikAuthId = in.readString();
        quickAuthType = in.readString();
        bankName = in.readString();
        type = in.readString();
        typecn = in.readString();
        endNum = in.readString();
        signTypeFlag = in.readString();
        guideSignDoc = in.readString();
        increaseLimitDoc = in.readString();
        activityNameTemp = in.readString();
        activityDetailTemp = in.readString();
        // The DealInfo class loader lets readParcelable resolve the class name stored by
        // writeParcelable. A null protocol field reads back as null.
        dealInfo = in.readParcelable(com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo.class.getClassLoader());
        entrustProtocolInfo = in.readParcelable(com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo.class.getClassLoader());
    }

    public String getQuikAuthId() {
        return quikAuthId;
    }

    public void setQuikAuthId(String quikAuthId) {
        this.quikAuthId = quikAuthId;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypecn() {
        return typecn;
    }

    public void setTypecn(String typecn) {
        this.typecn = typecn;
    }

    public String getEndNum() {
        return endNum;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public String getGuideSignDoc() {
        return guideSignDoc;
    }

    public void setGuideSignDoc(String guideSignDoc) {
        this.guideSignDoc = guideSignDoc;
    }

    public String getIncreaseLimitDoc() {
        return increaseLimitDoc;
    }

    public void setIncreaseLimitDoc(String increaseLimitDoc) {
        this.increaseLimitDoc = increaseLimitDoc;
    }

    public String getActivityNameTemp() {
        return activityNameTemp;
    }

    public void setActivityNameTemp(String activityNameTemp) {
        this.activityNameTemp = activityNameTemp;
    }

    public String getActivityDetailTemp() {
        return activityDetailTemp;
    }

    public void setActivityDetailTemp(String activityDetailTemp) {
        this.activityDetailTemp = activityDetailTemp;
    }

    public com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo dealInfo) {
        this.dealInfo = dealInfo;
    }

    public com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo getEntrustProtocolInfo() {
        return entrustProtocolInfo;
    }

    public void setEntrustProtocolInfo(com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo entrustProtocolInfo) {
        this.entrustProtocolInfo = entrustProtocolInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quikAuthId);
        dest.writeString(quickAuthType);
        dest.writeString(bankName);
        dest.writeString(type);
        dest.writeString(typecn);
        dest.writeString(endNum);
        dest.writeString(signTypeFlag);
        dest.writeString(guideSignDoc);
        dest.writeString(increaseLimitDoc);
        dest.writeString(activityNameTemp);
        dest.writeString(activityDetailTemp);
        // Passing flags on lets each DealInfo apply the caller's write options. This must stay
        // just before entrustProtocolInfo to match the reads.
        dest.writeParcelable(dealInfo, flags);
        dest.writeParcelable(entrustProtocolInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild a QpayStamp from a Parcel, including when it
     * is read through readParcelable.
     */
    public static final Creator<QpayStamp> CREATOR = new Creator<QpayStamp>() {
        @Override
        public QpayStamp createFromParcel(Parcel in) {
            return new QpayStamp(in);
        }

        @Override
        public QpayStamp[] newArray(int size) {
            return new QpayStamp[size];
        }
    };
}
