/*
 * Parcelable root of a province, city and district tree for the area picker. The whole list of
 * MSTProvinceBean is written and read as one typed list, and each province writes its own cities
 * in turn.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 门店可售区域：省、市、区三级，交给区域选择弹窗
 */
public class MSTAreaBean implements Parcelable {
    private List<MSTProvinceBean> areaList;

    public static final Creator<MSTAreaBean> CREATOR = new Creator<MSTAreaBean>() {
        @Override
        public MSTAreaBean createFromParcel(Parcel in) {
            return new MSTAreaBean(in);
        }

        @Override
        public MSTAreaBean[] newArray(int size) {
            return new MSTAreaBean[size];
        }
    };

    protected MSTAreaBean(Parcel in) {
        // Must read the same typed list that writeToParcel writes; under Android's typed-list
        // rules, a null list written comes back as null.
        this.areaList = in.createTypedArrayList(MSTProvinceBean.CREATOR);
    }

    public List<MSTProvinceBean> getAreaList() {
        return areaList;
    }

    /**
     * 弹窗按省读取的同一列表
     */
    public List<MSTProvinceBean> getProvinces() {
        return areaList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.areaList);
    }
}
