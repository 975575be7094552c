/*
 * Parcelable holder for a list of GoodsTagResultVO activity tags. The list moves between
 * components through writeTypedList and createTypedArrayList.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class StandardTagList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GoodsTagResultVO> activityTags;

    public List<GoodsTagResultVO> getActivityTags() {
        return activityTags;
    }

    /**
     * Returns this so calls can be chained, e.g. new StandardTagList().setActivityTags(tags).
     */
    public StandardTagList setActivityTags(List<GoodsTagResultVO> activityTags) {
        this.activityTags = activityTags;
        return this;
    }

    @Override
    public String toString() {
        // When the proxy supports the call, its string is used. Otherwise the list's own toString
        // supplies the contents, and a null list prints as activityTags=null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13854, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "StandardTagList{" +
                "activityTags=" + activityTags +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 13855, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            // The only parcelled field. GoodsTagResultVO.CREATOR in the Parcel constructor must
            // read what each element writes, and a null list comes back as null.
            dest.writeTypedList(this.activityTags);
        }
    }

    public StandardTagList() {
    }

    public StandardTagList(Parcel in) {
        this.activityTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
    }

    public static final Parcelable.Creator<StandardTagList> CREATOR = new Parcelable.Creator<StandardTagList>() {
        @Override
        public StandardTagList createFromParcel(Parcel source) {
            // A supported proxy result replaces building an instance from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13856, new Class[]{Parcel.class}, StandardTagList.class);
            if (proxy.isSupported) {
                return (StandardTagList) proxy.result;
            }
            return new StandardTagList(source);
        }

        @Override
        public StandardTagList[] newArray(int size) {
            return new StandardTagList[size];
        }
    };
}
