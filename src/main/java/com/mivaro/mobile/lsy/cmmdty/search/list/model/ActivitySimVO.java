/*
 * Holds a product's activity type and description and passes them between Android components
 * through a Parcel. writeToParcel and the Parcel constructor must handle the two strings in the
 * same order, and CREATOR rebuilds instances from a Parcel. Each hooked method first calls
 * PatchProxy.proxy and returns the hook's result instead of running its own body when that result
 * reports isSupported.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * 商品在活动中的信息
 */
public class ActivitySimVO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String activityType;
    private String activityDesc;

    public ActivitySimVO() {
    }

    public String getActivityType() {
        return activityType;
    }

    /**
     * Returns this so setters chain, as in new
     * ActivitySimVO().setActivityType(t).setActivityDesc(d).
     */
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13742, new Class[0], String.class);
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
        // A supported hook result means this method writes neither string.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13743, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type goes first and description second, and the Parcel constructor reads them back in
        // that order, so reordering only one side swaps the two values.
        dest.writeString(this.activityType);
        dest.writeString(this.activityDesc);
    }


    public ActivitySimVO(Parcel in) {
        this.activityType = in.readString();
        this.activityDesc = in.readString();
    }

    public static final Creator<ActivitySimVO> CREATOR = new Creator<ActivitySimVO>() {
        public static ChangeQuickRedirect changeQuickRedirect;


        @Override
        public ActivitySimVO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13744, new Class[]{Parcel.class}, ActivitySimVO.class);
            // Uses the Parcel constructor whenever the hook does not handle the call.
            return result.isSupported ? (ActivitySimVO) result.result : new ActivitySimVO(source);
        }

        @Override
        public ActivitySimVO[] newArray(int size) {
            return new ActivitySimVO[size];
        }
    };
}
