/*
 * Holds one sub-item chosen inside a combined product's detail view. Gson fills it from JSON
 * through the SerializedName keys, and Android passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must list the fields in the same order, and CREATOR
 * sends unparcelling to that constructor. Each method with a PatchProxy check lets the Robust hook
 * give the result first, and runs its own body only when the hook reports the call as unsupported.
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
 * description：组合商品详情选中的子商品信息
 */
public class SubCmmdtyInfoVO implements Parcelable {
    /**
     * This static hook slot is passed to each PatchProxy.proxy call in the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel defers to the Parcel
     * constructor unless the hook answers, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<SubCmmdtyInfoVO> CREATOR = new Creator<SubCmmdtyInfoVO>() {
        // This slot is separate from the outer class's and is read only by the proxy check in this
        // anonymous creator.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SubCmmdtyInfoVO createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11854, new Class[]{Parcel.class}, SubCmmdtyInfoVO.class);
            if (proxyResult.isSupported) {
                return (SubCmmdtyInfoVO)proxyResult.result;
            }
            return new SubCmmdtyInfoVO(in);
        }

        @Override
        public SubCmmdtyInfoVO[] newArray(int size) {
            return new SubCmmdtyInfoVO[size];
        }
    };
    /**
     * 商品编码
     */
    @SerializedName("subCmmdtyCode")
    private String subCmmdtyCode;
    /**
     * 商品名称
     */
    @SerializedName("subCmmdtyName")
    private String subCmmdtyName;
    /**
     * 商品图片
     */
    @SerializedName("subCmmdtyImg")
    private String subCmmdtyImg;
    /**
     * 商品供应商编码
     */
    @SerializedName("subCmmdtyDistributorCode")
    private String subCmmdtyDistributeCode;
    /**
     * 商品选中数量
     */
    @SerializedName("subCmmdtyNum")
    private String subCmmdtyNum;
    /**
     * 是否为主商品
     */
    @SerializedName("isMain")
    private String isMain;
    /**
     * 商品营销标签集合
     */
    @SerializedName("activityList")
    private List<ActivityVO> activityList;
    /**
     * Serialized under the key "isLast" and written to the parcel as a single byte.
     */
    @SerializedName("isLast")
    private boolean isLast;

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getSubCmmdtyCode() {
        return subCmmdtyCode;
    }

    public void setSubCmmdtyCode(String subCmmdtyCode) {
        this.subCmmdtyCode = subCmmdtyCode;
    }

    public String getSubCmmdtyName() {
        return subCmmdtyName;
    }

    public void setSubCmmdtyName(String subCmmdtyName) {
        this.subCmmdtyName = subCmmdtyName;
    }

    public String getSubCmmdtyImg() {
        return subCmmdtyImg;
    }

    public void setSubCmmdtyImg(String subCmmdtyImg) {
        this.subCmmdtyImg = subCmmdtyImg;
    }

    public String getSubCmmdtyNum() {
        return subCmmdtyNum;
    }

    /**
     * Returns this so that setSubCmmdtyNum, setIsMain and setActivityList can be chained. The
     * other setters return void, so they end a chain.
     */
    public SubCmmdtyInfoVO setSubCmmdtyNum(String subCmmdtyNum) {
        this.subCmmdtyNum = subCmmdtyNum;
        return this;
    }

    public String getIsMain() {
        return isMain;
    }

    public SubCmmdtyInfoVO setIsMain(String isMain) {
        this.isMain = isMain;
        return this;
    }

    /**
     * The JSON key is subCmmdtyDistributorCode while the field and accessors say DistributeCode.
     * The SerializedName string alone controls the Gson mapping, so renaming the field does not
     * change which key is read.
     */
    public String getSubCmmdtyDistributeCode() {
        return subCmmdtyDistributeCode;
    }

    public void setSubCmmdtyDistributeCode(String subCmmdtyDistributeCode) {
        this.subCmmdtyDistributeCode = subCmmdtyDistributeCode;
    }

    public List<ActivityVO> getActivityList() {
        return activityList;
    }

    public SubCmmdtyInfoVO setActivityList(List<ActivityVO> activityList) {
        this.activityList = activityList;
        return this;
    }

    /**
     * Lists every field for debugging. A null string prints inside its quotes, as
     * subCmmdtyCode='null'.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11852, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        return "SubCmmdtyInfoVO{" +
                "subCmmdtyCode='" + subCmmdtyCode + '\'' +
                ", subCmmdtyName='" + subCmmdtyName + '\'' +
                ", subCmmdtyImg='" + subCmmdtyImg + '\'' +
                ", subCmmdtyDistributeCode='" + subCmmdtyDistributeCode + '\'' +
                ", subCmmdtyNum='" + subCmmdtyNum + '\'' +
                ", isMain='" + isMain + '\'' +
                ", activityList=" + activityList +
                ", isLast=" + isLast +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings, then the typed activity list, then isLast as one byte (1 for true, 0 for
     * false). This order is the format the Parcel constructor reads back, so a new field must be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11853, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.subCmmdtyCode);
        dest.writeString(this.subCmmdtyName);
        dest.writeString(this.subCmmdtyImg);
        dest.writeString(this.subCmmdtyDistributeCode);
        dest.writeString(this.subCmmdtyNum);
        dest.writeString(this.isMain);
        // writeTypedList records a null list as a marker, so a null activityList comes back as
        // null rather than as an empty list.
        dest.writeTypedList(this.activityList);
        dest.writeByte(isLast ? (byte)1 : (byte)0);
    }

    /**
     * Leaves every string and the list null and isLast false until Gson or the setters fill them.
     */
    public SubCmmdtyInfoVO() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A mismatch would shift every
     * later value, for example reading isMain into subCmmdtyNum.
     */
    public SubCmmdtyInfoVO(Parcel in) {
        this.subCmmdtyCode = in.readString();
        this.subCmmdtyName = in.readString();
        this.subCmmdtyImg = in.readString();
        this.subCmmdtyDistributeCode = in.readString();
        this.subCmmdtyNum = in.readString();
        this.isMain = in.readString();
        // Each entry is rebuilt through ActivityVO.CREATOR, so ActivityVO's own parcel format must
        // match what writeTypedList wrote for it.
        this.activityList = in.createTypedArrayList(ActivityVO.CREATOR);
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isLast = in.readByte() != 0;
    }

}
