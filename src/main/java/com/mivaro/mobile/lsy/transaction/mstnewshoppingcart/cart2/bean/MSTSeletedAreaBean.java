/*
 * Holds the area the user chose as code and name pairs for province, city, district and town, and
 * passes them through a Parcel. isSelected looks only at the province code, clear resets all eight
 * fields to null, and the id getters return the codes. The town code and name can be set and
 * parcelled but have no getters here.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已选的区域：省、市、区、乡镇的编码与名称；选择弹窗以编码作为各级的 id 预选
 */
public class MSTSeletedAreaBean implements Parcelable {
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;

    public static final Creator<MSTSeletedAreaBean> CREATOR = new Creator<MSTSeletedAreaBean>() {
        @Override
        public MSTSeletedAreaBean createFromParcel(Parcel in) {
            return new MSTSeletedAreaBean(in);
        }

        @Override
        public MSTSeletedAreaBean[] newArray(int size) {
            return new MSTSeletedAreaBean[size];
        }
    };

    public MSTSeletedAreaBean() {
    }

    protected MSTSeletedAreaBean(Parcel in) {
        // Read order matches writeToParcel field by field (province, city, district, town, code
        // before name); changing one side alone shifts every later value.
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.districtCode = in.readString();
        this.districtName = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
    }

    /**
     * 选过区域（有省的编码）才算已选
     */
    public boolean isSelected() {
        // An empty string counts as not selected, as does null. City, district or town codes alone
        // never make it selected: a city code with a null province code gives false.
        return provinceCode != null && provinceCode.length() > 0;
    }

    public void clear() {
        // After clear, isSelected returns false and every getter returns null.
        provinceCode = null;
        provinceName = null;
        cityCode = null;
        cityName = null;
        districtCode = null;
        districtName = null;
        townCode = null;
        townName = null;
    }

    /**
     * The getter names say Id while the setters say Code; both refer to the same field.
     */
    public String getProvinceId() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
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

    public String getDistrictId() {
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

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
    }
}
