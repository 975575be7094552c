/*
 * Wraps a list of GoodsTagResultVO activity tags so that the whole list can be passed through a
 * Parcel in one object.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * @类名 StandardTagList
 * @描述 规格-活动标签实体
 */

public class StandardTagList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null. A null list is written as a length of -1 and read back as null, while an empty
     * list comes back empty.
     */
    private List<GoodsTagResultVO> activityTags;

    public List<GoodsTagResultVO> getActivityTags() {
        return activityTags;
    }

    /**
     * Stores the given list reference rather than a copy, and returns this so calls can be
     * chained.
     */
    public StandardTagList setActivityTags(List<GoodsTagResultVO> activityTags) {
        this.activityTags = activityTags;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11846, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "StandardTagList{" +
                "activityTags=" + activityTags +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the list, and each element is flattened by its own
     * GoodsTagResultVO.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11847, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeTypedList(this.activityTags);
    }

    public StandardTagList() {
    }

    /**
     * GoodsTagResultVO.CREATOR rebuilds each element, so it must read exactly what
     * GoodsTagResultVO.writeToParcel wrote.
     */
    public StandardTagList(Parcel in) {
        this.activityTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
    }

    /**
     * The platform finds this field by name when it unmarshals this class. createFromParcel
     * consults PatchProxy before falling back to the Parcel constructor.
     */
    public static final Creator<StandardTagList> CREATOR = new Creator<StandardTagList>() {
        @Override
        public StandardTagList createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11848, new Class[]{Parcel.class}, StandardTagList.class);
            if (result.isSupported) {
                return (StandardTagList) result.result;
            }
            return new StandardTagList(source);
        }

        @Override
        public StandardTagList[] newArray(int size) {
            return new StandardTagList[size];
        }
    };
}
