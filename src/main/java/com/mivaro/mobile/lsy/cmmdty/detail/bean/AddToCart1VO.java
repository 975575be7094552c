/*
 * Holds a store code, province, city, district and town codes, a detailed address, a search key
 * and a list of commodity entries, and moves them between Android components as a Parcelable. The
 * outer class is Parcelable, while each nested commodity entry is only Serializable and rides
 * inside the parcel through writeList and readList. writeToParcel and the Parcel constructor share
 * one field order: seven strings, then the list. Unlike the neighbouring beans, the setters here
 * return nothing, so calls cannot be chained.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AddToCart1VO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String storeCode;
    private String cityCode;
    private String districtCode;
    private String townCode;
    private String provCode;        //省
    private String addrDetail;      //地址

    private String searchKey;
    /**
     * Elements are the nested Serializable type, so parcelling copies them through Java
     * serialization rather than Parcelable.
     */
    private List<AddToCart1CmmdtyVO> cmmdtyList;

    public AddToCart1VO() {
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public List<AddToCart1CmmdtyVO> getCmmdtyList() {
        return cmmdtyList;
    }

    public void setCmmdtyList(List<AddToCart1CmmdtyVO> cmmdtyList) {
        this.cmmdtyList = cmmdtyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The body runs only when PatchProxy does not report handling the call; it writes the
        // seven strings and then the list, in the order the Parcel constructor reads them.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 11732, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.storeCode);
            dest.writeString(this.cityCode);
            dest.writeString(this.districtCode);
            dest.writeString(this.townCode);
            dest.writeString(this.provCode);
            dest.writeString(this.addrDetail);
            dest.writeString(this.searchKey);
            // writeList falls back to Java serialization for each AddToCart1CmmdtyVO, because the
            // element type is Serializable and not Parcelable.
            dest.writeList(this.cmmdtyList);
        }
    }


    public AddToCart1VO(Parcel in) {
        this.storeCode = in.readString();
        this.cityCode = in.readString();
        this.districtCode = in.readString();
        this.townCode = in.readString();
        this.provCode = in.readString();
        this.addrDetail = in.readString();
        this.searchKey = in.readString();
        // A new ArrayList is assigned before reading, so cmmdtyList is never null after
        // unparcelling; readList only fills the list it is given.
        this.cmmdtyList = new ArrayList<AddToCart1CmmdtyVO>();
        // Passing the nested class's class loader lets the serialized entries resolve back to
        // AddToCart1CmmdtyVO.
        in.readList(this.cmmdtyList, AddToCart1CmmdtyVO.class.getClassLoader());
    }

    public static final Creator<AddToCart1VO> CREATOR = new Creator<AddToCart1VO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AddToCart1VO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11733, new Class[]{Parcel.class}, AddToCart1VO.class);
            if (result.isSupported) {
                return (AddToCart1VO) result.result;
            }
            return new AddToCart1VO(source);
        }

        @Override
        public AddToCart1VO[] newArray(int size) {
            return new AddToCart1VO[size];
        }
    };

    /**
     * Plain Serializable holder for one commodity entry: commodity and distributor codes,
     * combination and prototype flags, and a quantity, all as strings. It declares no
     * serialVersionUID, so Java serialization computes one from the class shape, and changing its
     * fields changes that value.
     */
    public static class AddToCart1CmmdtyVO implements java.io.Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String cmmdtyCode;
        private String distributorCode;
        private String combinationFlag;
        /**
         * The quantity is kept as a string; nothing here parses or range-checks it.
         */
        private String quantity;
        private String prototypeFlag;

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public void setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        public String getDistributorCode() {
            return distributorCode;
        }

        public void setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
        }

        public String getCombinationFlag() {
            return combinationFlag;
        }

        public void setCombinationFlag(String combinationFlag) {
            this.combinationFlag = combinationFlag;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrototypeFlag() {
            return prototypeFlag;
        }

        public void setPrototypeFlag(String prototypeFlag) {
            this.prototypeFlag = prototypeFlag;
        }
    }
}
