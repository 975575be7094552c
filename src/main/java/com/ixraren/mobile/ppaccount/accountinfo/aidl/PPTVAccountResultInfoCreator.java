/*
 * Rebuilds PPTVAccountResultInfo objects from a Parcel by reading account strings one after
 * another into its fields, and allocates typed arrays for the Parcelable framework.
 */
package com.ixraren.mobile.ppaccount.accountinfo.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class PPTVAccountResultInfoCreator implements Parcelable.Creator<PPTVAccountResultInfo>
{

    public final PPTVAccountResultInfo createFromParcel(Parcel parcel)
    {
    	// Fields are assigned directly after the no-argument constructor, so this creator depends
    	// on those fields being reachable within the package.
    	PPTVAccountResultInfo pptvaccountresultinfo = new PPTVAccountResultInfo();
        // A Parcel carries no field names, so the order of these 23 reads alone decides which
        // value lands in which field. Whatever writes the parcel must write the same strings in
        // exactly this order, and a null that was written is read back as null.
        pptvaccountresultinfo.errorCode = parcel.readString();
        pptvaccountresultinfo.message = parcel.readString();
        pptvaccountresultinfo.userName = parcel.readString();
        pptvaccountresultinfo.nickName = parcel.readString();
        pptvaccountresultinfo.token = parcel.readString();
        pptvaccountresultinfo.refreshToken = parcel.readString();
        pptvaccountresultinfo.userId = parcel.readString();
        pptvaccountresultinfo.phone = parcel.readString();
        pptvaccountresultinfo.email = parcel.readString();
        pptvaccountresultinfo.avatar = parcel.readString();
        pptvaccountresultinfo.gender = parcel.readString();
        pptvaccountresultinfo.birthday = parcel.readString();
        pptvaccountresultinfo.vipType = parcel.readString();
        pptvaccountresultinfo.vipExpire = parcel.readString();
        pptvaccountresultinfo.level = parcel.readString();
        pptvaccountresultinfo.score = parcel.readString();
        pptvaccountresultinfo.loginType = parcel.readString();
        pptvaccountresultinfo.thirdPartyType = parcel.readString();
        pptvaccountresultinfo.thirdPartyId = parcel.readString();
        pptvaccountresultinfo.expireTime = parcel.readString();
        pptvaccountresultinfo.createTime = parcel.readString();
        pptvaccountresultinfo.updateTime = parcel.readString();
        pptvaccountresultinfo.extra = parcel.readString();
        return pptvaccountresultinfo;
    }

    /**
     * The entries of the returned array start out null.
     */
    public final PPTVAccountResultInfo[] newArray(int size)
    {
        return new PPTVAccountResultInfo[size];
    }

}
