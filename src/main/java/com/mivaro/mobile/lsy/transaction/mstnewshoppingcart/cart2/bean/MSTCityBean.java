/*
 * City level of the area tree: the MSTBaseAreaBean id and name, followed in the parcel by the
 * district list. Districts are plain MSTBaseAreaBean, so they have no children of their own.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import android.os.Parcel;

import java.util.List;

/**
 * 一个市及其区县
 */
public class MSTCityBean extends MSTBaseAreaBean {
    private List<MSTBaseAreaBean> districts;

    public static final Creator<MSTCityBean> CREATOR = new Creator<MSTCityBean>() {
        @Override
        public MSTCityBean createFromParcel(Parcel in) {
            return new MSTCityBean(in);
        }

        @Override
        public MSTCityBean[] newArray(int size) {
            return new MSTCityBean[size];
        }
    };

    protected MSTCityBean(Parcel in) {
        // The base fields must be read first, because writeToParcel writes them through super
        // before the districts.
        super(in);
        this.districts = in.createTypedArrayList(MSTBaseAreaBean.CREATOR);
    }

    public List<MSTBaseAreaBean> getDistricts() {
        return districts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.districts);
    }
}
