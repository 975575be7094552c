/*
 * Holds seven values of a goods detail: promotionDesc, detailParkingList, detailUrl, paramUrl,
 * serverUrl, the pictureList of strings and detailPartVedio. Gson reads them from JSON through the
 * SerializedName keys. The class moves between Android components as a Parcelable. writeToParcel
 * writes six strings and one string list, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. toString, writeToParcel and createFromParcel first consult
 * the Robust patch hook and use its result when a patch is installed.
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
 * @Description 商品详情信息（促销描述、详情链接、图片、视频等）
 */
public class ItemDetailVOBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("promotionDesc")
    private String promotionDesc;
    /**
     * Declared as a single String, so it is written and read with writeString and readString,
     * unlike pictureList.
     */
    @SerializedName("detailParkingList")
    private String detailParkingList;
    @SerializedName("detailUrl")
    private String detailUrl;
    @SerializedName("paramUrl")
    private String paramUrl;
    @SerializedName("serverUrl")
    private String serverUrl;
    /**
     * The only list field; it uses writeStringList and createStringArrayList, so a restored
     * instance holds an ArrayList with the same strings in the same order.
     */
    @SerializedName("pictureList")
    private List<String> pictureList;
    /**
     * The JSON key keeps the spelling detailPartVedio, so field, key and getter names must stay
     * matched to it.
     */
    @SerializedName("detailPartVedio")
    private String detailPartVedio;

    public String getDetailPartVedio() { return detailPartVedio; }

    public void setDetailPartVedio(String detailPartVedio) { this.detailPartVedio = detailPartVedio; }

    public String getDetailParkingList() { return detailParkingList; }

    public void setDetailParkingList(String detailParkingList) { this.detailParkingList = detailParkingList; }

    public String getDetailUrl() { return detailUrl; }

    public void setDetailUrl(String detailUrl) { this.detailUrl = detailUrl; }

    public String getParamUrl() { return paramUrl; }

    public void setParamUrl(String paramUrl) { this.paramUrl = paramUrl; }

    public List<String> getPictureList() { return pictureList; }

    public void setPictureList(List<String> pictureList) { this.pictureList = pictureList; }

    public String getPromotionDesc() { return promotionDesc; }

    public void setPromotionDesc(String promotionDesc) { this.promotionDesc = promotionDesc; }

    public String getServerUrl() { return serverUrl; }

    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }

    public ItemDetailVOBean() {}

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes run only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11798, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.promotionDesc);
            dest.writeString(this.detailParkingList);
            dest.writeString(this.detailUrl);
            dest.writeString(this.paramUrl);
            dest.writeString(this.serverUrl);
            // The list sits sixth of seven entries, between serverUrl and detailPartVedio; the
            // constructor must read it at the same position, or detailPartVedio receives wrong
            // data.
            dest.writeStringList(this.pictureList);
            dest.writeString(this.detailPartVedio);
        }
    }

    /**
     * Reads the seven values in writeToParcel's exact order.
     */
    public ItemDetailVOBean(Parcel in) {
        this.promotionDesc = in.readString();
        this.detailParkingList = in.readString();
        this.detailUrl = in.readString();
        this.paramUrl = in.readString();
        this.serverUrl = in.readString();
        // A null pictureList written above comes back null here, and an empty one comes back as an
        // empty ArrayList.
        this.pictureList = in.createStringArrayList();
        this.detailPartVedio = in.readString();
    }

    /**
     * Android finds this static CREATOR by name; createFromParcel asks the patch hook, then falls
     * back to the Parcel constructor.
     */
    public static final Parcelable.Creator<ItemDetailVOBean> CREATOR = new Parcelable.Creator<ItemDetailVOBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ItemDetailVOBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11800, new Class[]{Parcel.class}, ItemDetailVOBean.class);
            if (result.isSupported) {
                return (ItemDetailVOBean) result.result;
            } else {
                return new ItemDetailVOBean(source);
            }
        }

        @Override
        public ItemDetailVOBean[] newArray(int size) {
            // Returns an array of the requested size with all slots null.
            return new ItemDetailVOBean[size];
        }
    };

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11799, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // pictureList prints through List.toString, e.g. [a.jpg, b.jpg], without the quotes
            // the String fields get.
            return "ItemDetailVOBean{" +
                    "promotionDesc='" + promotionDesc + '\'' +
                    ", detailParkingList='" + detailParkingList + '\'' +
                    ", detailUrl='" + detailUrl + '\'' +
                    ", paramUrl='" + paramUrl + '\'' +
                    ", serverUrl='" + serverUrl + '\'' +
                    ", pictureList=" + pictureList +
                    ", detailPartVedio='" + detailPartVedio + '\'' +
                    '}';
        }
    }
}
