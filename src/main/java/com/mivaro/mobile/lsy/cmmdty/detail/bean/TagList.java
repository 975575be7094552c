/*
 * Groups five lists of GoodsTagResultVO tags: text, explosive, rule, commodity and activity tags.
 * Gson fills them from JSON under the matching keys, and Android passes the object between
 * components as a Parcelable. writeToParcel and the Parcel constructor must walk the five lists in
 * the same order, and CREATOR sends unparcelling to that constructor. Methods with a PatchProxy
 * check let the hook answer first and fall back to their normal body.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class TagList implements Parcelable {
    /**
     * This static hook slot is passed to each PatchProxy.proxy call in TagList.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds a TagList through the Parcel constructor unless the hook returns a result first.
     */
    public static final Creator<TagList> CREATOR = new Creator<TagList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TagList createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11863, new Class[]{Parcel.class}, TagList.class);
            if (proxyResult.isSupported) {
                return (TagList)proxyResult.result;
            }
            return new TagList(source);
        }

        @Override
        public TagList[] newArray(int size) {
            return new TagList[size];
        }
    };
    /**
     * 标签集合信息
     */
    @SerializedName("textTags")
    private List<GoodsTagResultVO> textTags;

    /**
     * 爆款标签
     */
    @SerializedName("explosiveTags")
    private List<GoodsTagResultVO> explosiveTags;

    /**
     * 规则标签
     */
    @SerializedName("ruleTags")
    private List<GoodsTagResultVO> ruleTags;

    /**
     * 商品促销标签
     */
    @SerializedName("cmmdtyTags")
    private List<GoodsTagResultVO> cmmdtyTags;

    /**
     * 营销标签
     */
    @SerializedName("activityTags")
    private List<GoodsTagResultVO> activityTags;

    /**
     * Each list renders through List.toString, which calls each element's toString. A null list
     * prints as null.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11861, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        return "TagList{" +
                "textTags=" + textTags +
                ", explosiveTags=" + explosiveTags +
                ", ruleTags=" + ruleTags +
                ", cmmdtyTags=" + cmmdtyTags +
                ", activityTags=" + activityTags +
                '}';
    }

    /**
     * The getters hand back the stored lists directly, so changes a caller makes to a returned
     * list change this object.
     */
    public List<GoodsTagResultVO> getTextTags() {
        return textTags;
    }

    public void setTextTags(List<GoodsTagResultVO> textTags) {
        this.textTags = textTags;
    }

    public List<GoodsTagResultVO> getExplosiveTags() {
        return explosiveTags;
    }

    public void setExplosiveTags(List<GoodsTagResultVO> explosiveTags) {
        this.explosiveTags = explosiveTags;
    }

    public List<GoodsTagResultVO> getRuleTags() {
        return ruleTags;
    }

    public void setRuleTags(List<GoodsTagResultVO> ruleTags) {
        this.ruleTags = ruleTags;
    }

    public List<GoodsTagResultVO> getCmmdtyTags() {
        return cmmdtyTags;
    }

    public void setCmmdtyTags(List<GoodsTagResultVO> cmmdtyTags) {
        this.cmmdtyTags = cmmdtyTags;
    }

    public List<GoodsTagResultVO> getActivityTags() {
        return activityTags;
    }

    public void setActivityTags(List<GoodsTagResultVO> activityTags) {
        this.activityTags = activityTags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five lists in field order. A null list becomes a marker that createTypedArrayList
     * turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11862, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeTypedList(this.textTags);
        dest.writeTypedList(this.explosiveTags);
        dest.writeTypedList(this.ruleTags);
        dest.writeTypedList(this.cmmdtyTags);
        dest.writeTypedList(this.activityTags);
    }

    /**
     * All five lists stay null until Gson or the setters fill them.
     */
    public TagList() {
    }

    /**
     * Reads the lists in the same order they were written, each through GoodsTagResultVO.CREATOR.
     * A sixth list would have to be added at the same position here and in writeToParcel.
     */
    public TagList(Parcel in) {
        this.textTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
        this.explosiveTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
        this.ruleTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
        this.cmmdtyTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
        this.activityTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
    }

}
