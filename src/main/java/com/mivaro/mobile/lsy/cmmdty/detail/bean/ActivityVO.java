/*
 * Carries one activity's full record: Gson maps JSON keys onto fields through SerializedName, and
 * the same eighteen fields travel between Android components as a Parcelable. Every value is kept
 * as a string, including times, prices, amounts and the stage, with appendMsg the only list;
 * nothing here parses or checks them. writeToParcel and the Parcel constructor walk the fields in
 * one shared order, and CREATOR connects that constructor to the platform. Setters return this for
 * chaining, and toString, writeToParcel and createFromParcel each let PatchProxy supply a result
 * before running their own body.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 活动信息
 */
public class ActivityVO implements Parcelable {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy call; when a call reports
     * isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each SerializedName repeats its field's own name, so JSON keys and field names match;
     * renaming a field keeps its JSON key only while the annotation stays unchanged.
     */
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("activityDesc")
    private String activityDesc;
    @SerializedName("activityId")
    private String activityId;
    @SerializedName("activityMsg")
    private String activityMsg;
    @SerializedName("activityMsg2")
    private String activityMsg2;
    /**
     * The only non-string field; it is written with writeStringList and read back with
     * createStringArrayList, so after unparcelling it is a fresh list rather than the sender's
     * object.
     */
    @SerializedName("appendMsg")
    private List<String> appendMsg;
    @SerializedName("activityTag")
    private String activityTag;
    @SerializedName("activityDescriptionCode")
    private String activityDescriptionCode;
    @SerializedName("activityAbbreviation")
    private String activityAbbreviation;
    /**
     * Times, prices and amounts from here on are plain strings stored as given; any formatting or
     * arithmetic is left to callers.
     */
    @SerializedName("depositBeginTime")
    private String depositBeginTime;
    @SerializedName("depositEndTime")
    private String depositEndTime;
    @SerializedName("balanceBeginTime")
    private String balanceBeginTime;
    @SerializedName("balanceEndTime")
    private String balanceEndTime;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    @SerializedName("bookPrice")
    private String bookPrice;
    @SerializedName("depositAmount")
    private String depositAmount;
    @SerializedName("balanceAmount")
    private String balanceAmount;
    @SerializedName("currentStage")
    private String currentStage;

    public String getActivityType() {
        return activityType;
    }

    public ActivityVO setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }


    /**
     * Prints every field; appendMsg goes through the list's own toString without quotes, and null
     * fields appear as the text null.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11729, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ActivityVO{" +
                "activityType='" + activityType + '\'' +
                ", activityDesc='" + activityDesc + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityMsg='" + activityMsg + '\'' +
                ", activityMsg2='" + activityMsg2 + '\'' +
                ", appendMsg=" + appendMsg +
                ", activityTag='" + activityTag + '\'' +
                ", activityDescriptionCode='" + activityDescriptionCode + '\'' +
                ", activityAbbreviation='" + activityAbbreviation + '\'' +
                ", depositBeginTime='" + depositBeginTime + '\'' +
                ", depositEndTime='" + depositEndTime + '\'' +
                ", balanceBeginTime='" + balanceBeginTime + '\'' +
                ", balanceEndTime='" + balanceEndTime + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", bookPrice='" + bookPrice + '\'' +
                ", depositAmount='" + depositAmount + '\'' +
                ", balanceAmount='" + balanceAmount + '\'' +
                ", currentStage='" + currentStage + '\'' +
                '}';
    }

    public String getActivityAbbreviation() {
        return activityAbbreviation;
    }

    public ActivityVO setActivityAbbreviation(String activityAbbreviation) {
        this.activityAbbreviation = activityAbbreviation;
        return this;
    }

    public String getActivityDescriptionCode() {
        return activityDescriptionCode;
    }

    public ActivityVO setActivityDescriptionCode(String activityDescriptionCode) {
        this.activityDescriptionCode = activityDescriptionCode;
        return this;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public ActivityVO setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
        return this;
    }

    public String getActivityId() {
        return activityId;
    }

    public ActivityVO setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public String getActivityMsg() {
        return activityMsg;
    }

    public ActivityVO setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * object.
     */
    public List<String> getAppendMsg() {
        return appendMsg;
    }

    /**
     * Stores the caller's list by reference; later changes to that list show up here and in any
     * parcel written afterwards.
     */
    public ActivityVO setAppendMsg(List<String> appendMsg) {
        this.appendMsg = appendMsg;
        return this;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public ActivityVO setActivityTag(String activityTag) {
        this.activityTag = activityTag;
        return this;
    }

    public String getDepositBeginTime() {
        return depositBeginTime;
    }

    public ActivityVO setDepositBeginTime(String depositBeginTime) {
        this.depositBeginTime = depositBeginTime;
        return this;
    }

    public String getDepositEndTime() {
        return depositEndTime;
    }

    public ActivityVO setDepositEndTime(String depositEndTime) {
        this.depositEndTime = depositEndTime;
        return this;
    }

    public String getBalanceBeginTime() {
        return balanceBeginTime;
    }

    public ActivityVO setBalanceBeginTime(String balanceBeginTime) {
        this.balanceBeginTime = balanceBeginTime;
        return this;
    }

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public ActivityVO setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
        return this;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public ActivityVO setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
        return this;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public ActivityVO setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
        return this;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public ActivityVO setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
        return this;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public ActivityVO setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
        return this;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public ActivityVO setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
        return this;
    }

    public String getActivityMsg2() {
        return activityMsg2;
    }

    public ActivityVO setActivityMsg2(String activityMsg2) {
        this.activityMsg2 = activityMsg2;
        return this;
    }

    public ActivityVO() {
    }

    /**
     * Returns 0 because none of the fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy reports handling this call, nothing is written here at all.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11730, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Write order is a contract with the Parcel constructor: the eighteen writes here and the
        // eighteen reads there must stay aligned one for one, so a new field goes at the same
        // position in both, or every later value lands in the wrong field.
        dest.writeString(this.activityType);
        dest.writeString(this.activityDesc);
        dest.writeString(this.activityId);
        dest.writeString(this.activityMsg);
        dest.writeString(this.activityMsg2);
        // A string list is written as its length followed by each string; a null list is written
        // as a negative length.
        dest.writeStringList(this.appendMsg);
        dest.writeString(this.activityTag);
        dest.writeString(this.activityDescriptionCode);
        dest.writeString(this.activityAbbreviation);
        dest.writeString(this.depositBeginTime);
        dest.writeString(this.depositEndTime);
        dest.writeString(this.balanceBeginTime);
        dest.writeString(this.balanceEndTime);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.bookPrice);
        dest.writeString(this.depositAmount);
        dest.writeString(this.balanceAmount);
        dest.writeString(this.currentStage);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch shifts values
     * into neighbouring fields or misreads the list.
     */
    public ActivityVO(Parcel in) {
        this.activityType = in.readString();
        this.activityDesc = in.readString();
        this.activityId = in.readString();
        this.activityMsg = in.readString();
        this.activityMsg2 = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null
        // appendMsg stays null after a round trip.
        this.appendMsg = in.createStringArrayList();
        this.activityTag = in.readString();
        this.activityDescriptionCode = in.readString();
        this.activityAbbreviation = in.readString();
        this.depositBeginTime = in.readString();
        this.depositEndTime = in.readString();
        this.balanceBeginTime = in.readString();
        this.balanceEndTime = in.readString();
        this.deliveryTime = in.readString();
        this.bookPrice = in.readString();
        this.depositAmount = in.readString();
        this.balanceAmount = in.readString();
        this.currentStage = in.readString();
    }

    /**
     * The platform looks this field up by the name CREATOR, so renaming it breaks unparcelling.
     */
    public static final Creator<ActivityVO> CREATOR = new Creator<ActivityVO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Falls back to the Parcel constructor unless PatchProxy reports that it supplied the
        // instance.
        @Override
        public ActivityVO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11731, new Class[]{Parcel.class}, ActivityVO.class);
            if (result.isSupported) {
                return (ActivityVO) result.result;
            }
            return new ActivityVO(source);
        }

        // Used by the platform to allocate arrays when reading typed arrays; every slot starts as
        // null.
        @Override
        public ActivityVO[] newArray(int size) {
            return new ActivityVO[size];
        }
    };
}
