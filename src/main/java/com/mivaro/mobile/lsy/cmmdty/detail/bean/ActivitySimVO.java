/*
 * Holds an activity type and its description and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor write and read the two strings in the same
 * order, and CREATOR connects that constructor to the platform's unparcelling. Setters return
 * this, so calls can be chained. toString, writeToParcel and createFromParcel each ask PatchProxy
 * first and return its result when it reports support, running their own body only otherwise.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 精简版活动信息
 */
public class ActivitySimVO implements Parcelable {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class; when a call
     * reports isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String activityType;
    private String activityDesc;

    public String getActivityType() {
        return activityType;
    }

    public ActivitySimVO setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public ActivitySimVO setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
        return this;
    }

    @Override
    public String toString() {
        // Null fields still print, as the text null inside the quotes.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11726, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ActivitySimVO{" +
                "activityType='" + activityType + '\'' +
                ", activityDesc='" + activityDesc + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11727, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The fields must be written in exactly the order the Parcel constructor reads them;
        // swapping these two lines would put the description into activityType on the receiving
        // side.
        dest.writeString(this.activityType);
        dest.writeString(this.activityDesc);
    }

    public ActivitySimVO() {
    }

    public ActivitySimVO(Parcel in) {
        this.activityType = in.readString();
        this.activityDesc = in.readString();
    }

    /**
     * The platform finds this field by the name CREATOR, so renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<ActivitySimVO> CREATOR = new Parcelable.Creator<ActivitySimVO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ActivitySimVO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11728, new Class[]{Parcel.class}, ActivitySimVO.class);
            if (result.isSupported) {
                return (ActivitySimVO) result.result;
            }
            return new ActivitySimVO(source);
        }

        @Override
        public ActivitySimVO[] newArray(int size) {
            return new ActivitySimVO[size];
        }
    };
}
