/*
 * Carries the details of a product to be shared (codes, prices, name, types, image links and
 * nested share settings) and moves them between Android components as a Parcel. Setters fill the
 * object field by field; writeToParcel flattens it, and the Parcel constructor, reached through
 * CREATOR, rebuilds it. Both sides walk the fields in one fixed order that is not declaration
 * order, so a new field must go into both at the same position. An installed Robust patch can take
 * over writeToParcel and createFromParcel.
 */
package com.mivaro.mobile.lsy.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CmmdtyShareInfo implements android.os.Parcelable {
    private String goodsCode;
    private String snGoodsCode;
    private String supplierCode;
    private String goodsPrice;
    private String goodsName;
    private String cmmdtyType;//商品类型
    /**
     * Written last with writeStringList; a null list reads back as null and an empty list as an
     * empty ArrayList.
     */
    private List<String> imageUrls;
    private String fromShare;
    private String pgPrice;//拼购优惠价
    private String activityId;
    private String pgCmmdtyType;//拼购商品类型
    /**
     * Written with writeParcelable, so its class is Parcelable, and read back with that class's
     * own loader.
     */
    private ShareParamsResult.DataBean shareParamsResult;

    public CmmdtyShareInfo() {
    }

    public ShareParamsResult.DataBean getShareParamsResult() {
        return shareParamsResult;
    }

    public void setShareParamsResult(ShareParamsResult.DataBean shareParamsResult) {
        this.shareParamsResult = shareParamsResult;
    }

    public String getPgPrice() {
        return pgPrice;
    }

    public void setPgPrice(String pgPrice) {
        this.pgPrice = pgPrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getSnGoodsCode() {
        return snGoodsCode;
    }

    public void setSnGoodsCode(String snGoodsCode) {
        this.snGoodsCode = snGoodsCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getPgCmmdtyType() {
        return pgCmmdtyType;
    }

    public void setPgCmmdtyType(String pgCmmdtyType) {
        this.pgCmmdtyType = pgCmmdtyType;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCmmdtyType() {
        return cmmdtyType;
    }

    public void setCmmdtyType(String cmmdtyType) {
        this.cmmdtyType = cmmdtyType;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getFromShare() {
        return fromShare;
    }

    public void setFromShare(String fromShare) {
        this.fromShare = fromShare;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding instances; newArray only allocates an array
     * of nulls of the requested length.
     */
    public static final android.os.Parcelable.Creator<CmmdtyShareInfo> CREATOR
            = new android.os.Parcelable.Creator<CmmdtyShareInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CmmdtyShareInfo createFromParcel(android.os.Parcel in) {
            // An installed patch may supply the object; otherwise the Parcel constructor reads the
            // fields.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9599, new Class[]{android.os.Parcel.class}, CmmdtyShareInfo.class);
            return proxy.isSupported ? (CmmdtyShareInfo) proxy.result : new CmmdtyShareInfo(in);
        }

        @Override
        public CmmdtyShareInfo[] newArray(int size) {
            return new CmmdtyShareInfo[size];
        }
    };
    /**
     * Hook for the outer class; the creator above declares its own, separate one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The writes run only when no patch claims this method. Their order must mirror the Parcel
        // constructor read for read: swapping goodsPrice and pgPrice on one side only would load
        // each value into the other field.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9598, new Class[]{android.os.Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.goodsCode);
            dest.writeString(this.snGoodsCode);
            dest.writeString(this.supplierCode);
            dest.writeString(this.goodsPrice);
            dest.writeString(this.pgPrice);
            dest.writeString(this.goodsName);
            dest.writeString(this.activityId);
            dest.writeString(this.cmmdtyType);
            dest.writeString(this.pgCmmdtyType);
            // flags is passed on so the nested object is written under the same write context as
            // its container.
            dest.writeParcelable(this.shareParamsResult, flags);
            dest.writeString(this.fromShare);
            dest.writeStringList(this.imageUrls);

        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any String may come back null, because
     * writeString accepts null.
     */
    public CmmdtyShareInfo(Parcel in) {
        this.goodsCode = in.readString();
        this.snGoodsCode = in.readString();
        this.supplierCode = in.readString();
        this.goodsPrice = in.readString();
        this.pgPrice = in.readString();
        this.goodsName = in.readString();
        this.activityId = in.readString();
        this.cmmdtyType = in.readString();
        this.pgCmmdtyType = in.readString();
        // A null written for shareParamsResult reads back as null; the class loader lets the
        // nested class be found during unmarshalling.
        this.shareParamsResult = in.readParcelable(ShareParamsResult.DataBean.class.getClassLoader());
        this.fromShare = in.readString();
        this.imageUrls = in.createStringArrayList();
    }
}
