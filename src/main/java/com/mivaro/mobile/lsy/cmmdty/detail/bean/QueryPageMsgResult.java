/*
 * Carries a paged-message response. Gson fills the inherited BaseRespBean fields and a "data"
 * array, and each element of that array becomes a DescriptionBean holding a code and a content
 * string. The outer class is not Parcelable, but DescriptionBean is. Every toString, writeToParcel
 * and createFromParcel here first calls PatchProxy, and if the result reports the call as
 * supported, that result is used instead of the body.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * @类名 QueryPageMsgResult
 */

public class QueryPageMsgResult extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If the response lacks this key, Gson leaves the list null, so callers of getData must handle
     * null as well as an empty list.
     */
    @SerializedName("data")
    private List<DescriptionBean> data;

    public List<DescriptionBean> getData() {
        return data;
    }

    public QueryPageMsgResult setData(List<DescriptionBean> data) {
        this.data = data;
        return this;
    }

    /**
     * Printing the list calls each DescriptionBean's own toString, so entries appear with their
     * code and content single-quoted.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11829, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "QueryPageMsgResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Holds one element of the "data" array. Its two strings are its only state, and they pass
     * through a Parcel in a fixed order.
     */
    public static class DescriptionBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("descriptionCode")
        private String descriptionCode;
        @SerializedName("descriptionContent")
        private String descriptionContent;

        public String getDescriptionCode() {
            return descriptionCode;
        }

        public DescriptionBean setDescriptionCode(String descriptionCode) {
            this.descriptionCode = descriptionCode;
            return this;
        }

        public String getDescriptionContent() {
            return descriptionContent;
        }

        public DescriptionBean setDescriptionContent(String descriptionContent) {
            this.descriptionContent = descriptionContent;
            return this;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11830, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "DescriptionBean{" +
                    "descriptionCode='" + descriptionCode + '\'' +
                    ", descriptionContent='" + descriptionContent + '\'' +
                    '}';
        }

        /**
         * Returns 0 because only strings are written and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes descriptionCode before descriptionContent, and the Parcel constructor reads them
         * in that same order. Reordering one side without the other would swap the two fields. A
         * null string is written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11831, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.descriptionCode);
            dest.writeString(this.descriptionContent);
        }

        public DescriptionBean() {
        }

        /**
         * Must read exactly the sequence that writeToParcel wrote, because a missing or extra read
         * shifts every later value.
         */
        public DescriptionBean(Parcel in) {
            this.descriptionCode = in.readString();
            this.descriptionContent = in.readString();
        }

        /**
         * Android finds this public static final field by name when it unmarshals a
         * DescriptionBean, so the name must stay CREATOR.
         */
        public static final Parcelable.Creator<DescriptionBean> CREATOR = new Parcelable.Creator<DescriptionBean>() {
            @Override
            public DescriptionBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11832, new Class[]{Parcel.class}, DescriptionBean.class);
                if (result.isSupported) {
                    return (DescriptionBean) result.result;
                }
                return new DescriptionBean(source);
            }

            @Override
            public DescriptionBean[] newArray(int size) {
                return new DescriptionBean[size];
            }
        };

    }
}
