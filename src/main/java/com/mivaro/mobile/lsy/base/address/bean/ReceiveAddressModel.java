/*
 * Holds the JSON reply of the receiving-address query, with one DataBean per element of its data
 * list. Gson fills code and data by field name, and ReceiveAddressRequest checks code before
 * passing data on. Each DataBean can travel between Android components as a Parcelable or as a
 * Serializable. changeToStoreInfo copies an entry's non-null fields onto the current StoreInfo.
 */
package com.mivaro.mobile.lsy.base.address.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;

import java.io.Serializable;
import java.util.List;

public class ReceiveAddressModel {
    /**
     * Reply status; ReceiveAddressRequest accepts only "000000" as success. Stays null when the
     * JSON has no "code" key.
     */
    private String code;

    /**
     * Address entries; null when the reply has no "data" key, which the request treats as a
     * failure.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One receiving address. Every field is a String, and any of them is null when the JSON omits
     * that key.
     */
    public static class DataBean implements Parcelable, Serializable {

        private String addressId;
        private String storeCode;
        private String contactPerson;
        private String contactPhone;
        private String provCode;
        private String provName;
        private String cityCode;
        private String cityName;
        private String districtCode;
        private String districtName;
        private String townCode;
        private String townName;
        private String detailAddress;
        /**
         * Kept as the raw string from the reply; nothing here converts it to a boolean.
         */
        private String isDefault;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getProvCode() {
            return provCode;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getTownCode() {
            return townCode;
        }

        public void setTownCode(String townCode) {
            this.townCode = townCode;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * No file descriptors are written into the Parcel, so no special content flags are
         * reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fourteen fields in a fixed order that the Parcel constructor must read back
         * exactly; a field added in one place but not at the same position in the other shifts
         * every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.addressId);
            dest.writeString(this.storeCode);
            dest.writeString(this.contactPerson);
            dest.writeString(this.contactPhone);
            dest.writeString(this.provCode);
            dest.writeString(this.provName);
            dest.writeString(this.cityCode);
            dest.writeString(this.cityName);
            dest.writeString(this.districtCode);
            dest.writeString(this.districtName);
            dest.writeString(this.townCode);
            dest.writeString(this.townName);
            dest.writeString(this.detailAddress);
            dest.writeString(this.isDefault);
        }

        /**
         * Leaves every field null; Gson and callers can create an empty entry through it.
         */
        public DataBean() {
        }

        /**
         * readString gives back null for a field written as null, so null fields survive the round
         * trip.
         */
        protected DataBean(Parcel in) {
            this.addressId = in.readString();
            this.storeCode = in.readString();
            this.contactPerson = in.readString();
            this.contactPhone = in.readString();
            this.provCode = in.readString();
            this.provName = in.readString();
            this.cityCode = in.readString();
            this.cityName = in.readString();
            this.districtCode = in.readString();
            this.districtName = in.readString();
            this.townCode = in.readString();
            this.townName = in.readString();
            this.detailAddress = in.readString();
            this.isDefault = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild DataBean
         * objects and arrays when reading a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Merges this address into a StoreInfo and returns it.
         */
        public StoreInfo changeToStoreInfo() {
            // Starts from the current store when there is one, so fields this entry lacks keep the
            // store's existing values; with no current store, a new empty StoreInfo is filled
            // instead.
            StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
            if (storeInfo == null) {
                storeInfo = new StoreInfo();
            }

            // A field is copied only when it is non-null. For example, an entry with cityCode "A1"
            // and townCode null sets cityCode to "A1" and leaves the store's townCode as it was.
            if (storeCode != null) {
                storeInfo.setStoreCode(storeCode);
            }
            if (provCode != null) {
                storeInfo.setProvCode(provCode);
            }
            if (provName != null) {
                storeInfo.setProvName(provName);
            }
            if (cityCode != null) {
                storeInfo.setCityCode(cityCode);
            }
            if (cityName != null) {
                storeInfo.setCityName(cityName);
            }
            if (districtCode != null) {
                storeInfo.setDistrictCode(districtCode);
            }
            if (districtName != null) {
                storeInfo.setDistrictName(districtName);
            }
            if (townCode != null) {
                storeInfo.setTownCode(townCode);
            }
            if (townName != null) {
                storeInfo.setTownName(townName);
            }
            if (detailAddress != null) {
                storeInfo.setDetailAddress(detailAddress);
            }
            if (addressId != null) {
                storeInfo.setAddressId(addressId);
            }
            if (contactPerson != null) {
                storeInfo.setContactPerson(contactPerson);
            }
            if (contactPhone != null) {
                storeInfo.setContactPhone(contactPhone);
            }
            if (isDefault != null) {
                storeInfo.setIsDefault(isDefault);
            }
            // The method keeps no reference to the returned object.
            return storeInfo;
        }
    }
}
