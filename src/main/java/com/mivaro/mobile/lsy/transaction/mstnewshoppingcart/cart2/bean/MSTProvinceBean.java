/*
 * Province level of the area tree: the base id and name, then its cities, each parcelled with its
 * own districts, so one province carries a full subtree.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import android.os.Parcel;

import java.util.List;

/**
 * 一个省及其市
 */
public class MSTProvinceBean extends MSTBaseAreaBean {
    private List<MSTCityBean> cities;

    public static final Creator<MSTProvinceBean> CREATOR = new Creator<MSTProvinceBean>() {
        @Override
        public MSTProvinceBean createFromParcel(Parcel in) {
            return new MSTProvinceBean(in);
        }

        @Override
        public MSTProvinceBean[] newArray(int size) {
            return new MSTProvinceBean[size];
        }
    };

    protected MSTProvinceBean(Parcel in) {
        // Read order mirrors writeToParcel: the super fields first, then the city list through
        // MSTCityBean.CREATOR, so each city keeps its districts.
        super(in);
        this.cities = in.createTypedArrayList(MSTCityBean.CREATOR);
    }

    public List<MSTCityBean> getCities() {
        return cities;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.cities);
    }
}
