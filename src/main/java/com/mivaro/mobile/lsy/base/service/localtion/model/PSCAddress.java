/*
 * A flat record of a chosen location, from province through city, district and town down to an
 * optional store, with every level held as strings. It can be built from a Province, City,
 * District, Town or Store object, and each of those constructors chains upward so the parent
 * levels are filled first. The static getPSCAddress factories build it from JSON, and CREATOR
 * builds it from a Parcel. toJSON, the JSON constructor and the parcel methods all cover the same
 * 22 fields. The parcel read order must stay identical to the write order.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PSCAddress implements Parcelable {
    /**
     * Passed to every PatchProxy.proxy call in this class; a call that reports isSupported
     * supplies the method's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String provinceName;
    private String provinceId;
    private String provCode;
    private String country;
    private String cityName;
    private String cityId;
    private String cityCode;
    private String cityMDMCode;
    private String districtName;
    private String districtId;
    private String districtCode;
    private String districtCityCode;
    private String townName;
    private String townId;
    private String townCode;
    private String townDistCode;
    private String townCityCode;
    private String storeName;
    private String storeB2CCode;
    private String storePDCode;
    private String storeMDMCode;
    /**
     * Stored, parcelled and converted to JSON like the other fields; no code here reads its value.
     */
    private String surportToVillage;

    /**
     * Every field starts as an empty string rather than null, so the object-based constructors
     * leave the levels they don't reach empty.
     */
    public PSCAddress() {
        provinceName = "";
        provinceId = "";
        provCode = "";
        country = "";
        cityName = "";
        cityId = "";
        cityCode = "";
        cityMDMCode = "";
        districtName = "";
        districtId = "";
        districtCode = "";
        districtCityCode = "";
        townName = "";
        townId = "";
        townCode = "";
        townDistCode = "";
        townCityCode = "";
        surportToVillage = "";
        storeName = "";
        storeB2CCode = "";
        storePDCode = "";
        storeMDMCode = "";
    }

    /**
     * Sets the four province fields on top of the empty defaults; province's getters are called
     * directly, so a null province throws.
     */
    public PSCAddress(Province province) {
        this();
        this.provinceName = province.getName();
        this.provinceId = province.getId();
        this.provCode = province.getProvCode();
        this.country = province.getCountry();
    }

    /**
     * Chains through city.getProvince(), so a City yields the province fields as well as its own
     * four city fields.
     */
    public PSCAddress(City city) {
        this(city.getProvince());
        this.cityName = city.getName();
        this.cityId = city.getId();
        this.cityCode = city.getCityCode();
        this.cityMDMCode = city.getMdmCode();
    }

    /**
     * Chains up through the district's city and province, so a District sets 12 fields (four
     * province, four city, four district), and the town and store fields stay empty.
     */
    public PSCAddress(District district) {
        this(district.getCity());
        this.districtName = district.getName();
        this.districtId = district.getId();
        this.districtCode = district.getDistCode();
        this.districtCityCode = district.getCityCode();
    }

    /**
     * Adds five town fields on top of the district chain. The town's own distCode and cityCode go
     * into townDistCode and townCityCode, which are kept apart from the districtCode and cityCode
     * set by the parent constructors.
     */
    public PSCAddress(Town town) {
        this(town.getDistrict());
        this.townName = town.getName();
        this.townId = town.getId();
        this.townCode = town.getTownCode();
        this.townDistCode = town.getDistCode();
        this.townCityCode = town.getCityCode();
    }

    /**
     * Starts from the store's district, so the town fields stay empty even when a store is set;
     * the four store fields are added last.
     */
    public PSCAddress(Store store) {
        this(store.getDistrict());
        this.storeName = store.getName();
        this.storeB2CCode = store.getB2cCode();
        this.storePDCode = store.getPdCode();
        this.storeMDMCode = store.getMdmCode();
    }

    public String getTownName() {
        return townName;
    }

    public String getStoreB2CCode() {
        return storeB2CCode;
    }

    public String getStorePDCode() {
        return storePDCode;
    }

    public String getStoreMDMCode() {
        return storeMDMCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSurportToVillage() {
        return surportToVillage;
    }

    /**
     * Returns null for a null or empty string, and also for text that is not a JSON object, after
     * logging the parse error; otherwise it delegates to getPSCAddress(JSONObject).
     */
    public static PSCAddress getPSCAddress(String jsonStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 10410, new Class[]{String.class}, PSCAddress.class);
        if (result.isSupported) {
            return (PSCAddress) result.result;
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return getPSCAddress(new JSONObject(jsonStr));
            } catch (JSONException e) {
                SuningLog.e("PSCAddress getPSCAddress", e);
            }
        }
        return null;
    }

    /**
     * An object with no keys also gives null, so the string "{}" ends up as null rather than as an
     * all-empty address.
     */
    public static PSCAddress getPSCAddress(JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 10411, new Class[]{JSONObject.class}, PSCAddress.class);
        if (result.isSupported) {
            return (PSCAddress) result.result;
        }
        if (json != null && json.length() != 0) {
            return new PSCAddress(json);
        }
        return null;
    }

    /**
     * optString yields an empty string for a missing key, so absent fields end up empty. This
     * constructor does not call this(); every field comes from the JSON.
     */
    private PSCAddress(JSONObject json) {
        this.provinceId = json.optString("provinceId");
        this.provCode = json.optString("provCode");
        this.country = json.optString("country");
        this.provinceName = json.optString("provinceName");
        this.cityId = json.optString("cityId");
        this.cityCode = json.optString("cityCode");
        this.cityMDMCode = json.optString("cityMDMCode");
        this.cityName = json.optString("cityName");
        this.districtId = json.optString("districtId");
        this.districtCode = json.optString("districtCode");
        this.districtCityCode = json.optString("districtCityCode");
        this.districtName = json.optString("districtName");
        this.townId = json.optString("townId");
        this.townCode = json.optString("townCode");
        this.townDistCode = json.optString("townDistCode");
        this.townCityCode = json.optString("townCityCode");
        this.townName = json.optString("townName");
        this.storeB2CCode = json.optString("storeB2CCode");
        this.storePDCode = json.optString("storePDCode");
        this.storeMDMCode = json.optString("storeMDMCode");
        this.storeName = json.optString("storeName");
        this.surportToVillage = json.optString("surportToVillage");
    }

    /**
     * Writes all 22 fields under the same keys the JSON constructor reads. JSONObject.put with a
     * null value removes the key, so a null field is left out and reads back as an empty string.
     */
    public JSONObject toJSON() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10412, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provinceId", provinceId);
            jsonObject.put("provCode", provCode);
            jsonObject.put("country", country);
            jsonObject.put("provinceName", provinceName);
            jsonObject.put("cityId", cityId);
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("cityMDMCode", cityMDMCode);
            jsonObject.put("cityName", cityName);
            jsonObject.put("districtId", districtId);
            jsonObject.put("districtCode", districtCode);
            jsonObject.put("districtCityCode", districtCityCode);
            jsonObject.put("districtName", districtName);
            jsonObject.put("townId", townId);
            jsonObject.put("townCode", townCode);
            jsonObject.put("townDistCode", townDistCode);
            jsonObject.put("townCityCode", townCityCode);
            jsonObject.put("townName", townName);
            jsonObject.put("storeB2CCode", storeB2CCode);
            jsonObject.put("storePDCode", storePDCode);
            jsonObject.put("storeMDMCode", storeMDMCode);
            jsonObject.put("storeName", storeName);
            jsonObject.put("surportToVillage", surportToVillage);
        } catch (JSONException e) {
            SuningLog.e("PSCAddress toJSONString", e);
        }
        return jsonObject;
    }

    /**
     * Produces the compact text of toJSON(), which is the form getPSCAddress(String) parses back.
     */
    public String toJSONString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10413, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return toJSON().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10414, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order of these 22 writes is the parcel format. PSCAddress(Parcel) must read in
        // exactly this order, or values shift into the wrong fields.
        dest.writeString(this.provinceId);
        dest.writeString(this.provCode);
        dest.writeString(this.country);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityMDMCode);
        dest.writeString(this.cityName);
        dest.writeString(this.districtId);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtCityCode);
        dest.writeString(this.districtName);
        dest.writeString(this.townId);
        dest.writeString(this.townCode);
        dest.writeString(this.townDistCode);
        dest.writeString(this.townCityCode);
        dest.writeString(this.townName);
        dest.writeString(this.storeB2CCode);
        dest.writeString(this.storePDCode);
        dest.writeString(this.storeMDMCode);
        dest.writeString(this.storeName);
        dest.writeString(this.surportToVillage);
    }

    /**
     * Reads the 22 strings in writeToParcel's order. It does not start from empty strings, so
     * fields written as null come back null.
     */
    private PSCAddress(Parcel in) {
        this.provinceId = in.readString();
        this.provCode = in.readString();
        this.country = in.readString();
        this.provinceName = in.readString();
        this.cityId = in.readString();
        this.cityCode = in.readString();
        this.cityMDMCode = in.readString();
        this.cityName = in.readString();
        this.districtId = in.readString();
        this.districtCode = in.readString();
        this.districtCityCode = in.readString();
        this.districtName = in.readString();
        this.townId = in.readString();
        this.townCode = in.readString();
        this.townDistCode = in.readString();
        this.townCityCode = in.readString();
        this.townName = in.readString();
        this.storeB2CCode = in.readString();
        this.storePDCode = in.readString();
        this.storeMDMCode = in.readString();
        this.storeName = in.readString();
        this.surportToVillage = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR, which uses the private parcel
     * constructor unless PatchProxy supplies a result.
     */
    public static final Creator<PSCAddress> CREATOR = new Creator<PSCAddress>() {
        @Override
        public PSCAddress createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10415, new Class[]{Parcel.class}, PSCAddress.class);
            if (result.isSupported) {
                return (PSCAddress) result.result;
            }
            return new PSCAddress(source);
        }

        @Override
        public PSCAddress[] newArray(int size) {
            return new PSCAddress[size];
        }
    };

    /**
     * The accessors below are plain. The setters accept null, and toJSON then leaves that key out.
     */
    public String getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvCode() {
        return this.provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityMDMCode() {
        return this.cityMDMCode;
    }

    public void setCityMDMCode(String cityMDMCode) {
        this.cityMDMCode = cityMDMCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return this.districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictCode() {
        return this.districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictCityCode() {
        return this.districtCityCode;
    }

    public void setDistrictCityCode(String districtCityCode) {
        this.districtCityCode = districtCityCode;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownId() {
        return this.townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownCode() {
        return this.townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownDistCode() {
        return this.townDistCode;
    }

    public void setTownDistCode(String townDistCode) {
        this.townDistCode = townDistCode;
    }

    public String getTownCityCode() {
        return this.townCityCode;
    }

    public void setTownCityCode(String townCityCode) {
        this.townCityCode = townCityCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setStoreB2CCode(String storeB2CCode) {
        this.storeB2CCode = storeB2CCode;
    }

    public void setStorePDCode(String storePDCode) {
        this.storePDCode = storePDCode;
    }

    public void setStoreMDMCode(String storeMDMCode) {
        this.storeMDMCode = storeMDMCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSurportToVillage(String surportToVillage) {
        this.surportToVillage = surportToVillage;
    }
}
