/*
 * Carries the answer to an account query across a Binder as a Parcelable of 23 public string
 * fields. writeToParcel writes them one after another with no length or field tags, so the reading
 * side recovers each field only by its position. CREATOR, supplied by
 * PPTVAccountResultInfoCreator, builds instances back from a parcel.
 */
package com.ixraren.mobile.ppaccount.accountinfo.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account query's answer as it crosses processes: every field a string, written in the order
 * that PPTVAccountResultInfoCreator reads.
 */
public class PPTVAccountResultInfo implements Parcelable {

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly this.
     */
    public static final Parcelable.Creator<PPTVAccountResultInfo> CREATOR = new PPTVAccountResultInfoCreator();

    public String errorCode;
    public String message;
    public String userName;
    public String nickName;
    public String token;
    public String refreshToken;
    public String userId;
    public String phone;
    public String email;
    public String avatar;
    public String gender;
    public String birthday;
    public String vipType;
    public String vipExpire;
    public String level;
    public String score;
    public String loginType;
    public String thirdPartyType;
    public String thirdPartyId;
    public String expireTime;
    public String createTime;
    public String updateTime;
    public String extra;

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Adding, removing or reordering a write here needs the same change to the creator's
        // reads, or every later field is read into the wrong slot. writeString accepts null, so
        // unset fields travel as null.
        parcel.writeString(errorCode);
        parcel.writeString(message);
        parcel.writeString(userName);
        parcel.writeString(nickName);
        parcel.writeString(token);
        parcel.writeString(refreshToken);
        parcel.writeString(userId);
        parcel.writeString(phone);
        parcel.writeString(email);
        parcel.writeString(avatar);
        parcel.writeString(gender);
        parcel.writeString(birthday);
        parcel.writeString(vipType);
        parcel.writeString(vipExpire);
        parcel.writeString(level);
        parcel.writeString(score);
        parcel.writeString(loginType);
        parcel.writeString(thirdPartyType);
        parcel.writeString(thirdPartyId);
        parcel.writeString(expireTime);
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
        parcel.writeString(extra);
    }
}
