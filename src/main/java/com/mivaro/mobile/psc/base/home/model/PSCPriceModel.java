/*
 * Maps the price answer into a code, a message and a list of products. Each product is a DataBean,
 * which can also travel between Android components as a Parcelable. getData stays null until a
 * list is filled, so code and data should be checked together.
 */
package com.mivaro.mobile.psc.base.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The price answer for floor products ("000000" is success): per product its codes, name, price,
 * price source, sales count and pictures.
 */
public class PSCPriceModel {

    private String code;
    private String msg;
    private ArrayList<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Written and read field by field in one fixed order: commodityCode, wholesalerCode,
     * commodityName, price, findSourceCode, saleCount, then the picture list. A new field must go
     * in at the same place in both writeToParcel and the Parcel constructor, or every later value
     * is read from the wrong slot.
     */
    public static class DataBean implements Parcelable {
        private String commodityCode;
        private String wholesalerCode;
        private String commodityName;
        private double price;
        private String findSourceCode;
        /**
         * saleCount is kept as text, so a count needs parsing before any arithmetic.
         */
        private String saleCount;
        private List<String> imgUrl4appList;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            commodityCode = in.readString();
            wholesalerCode = in.readString();
            commodityName = in.readString();
            price = in.readDouble();
            findSourceCode = in.readString();
            saleCount = in.readString();
            // A list written as null comes back as null here, not as an empty list.
            imgUrl4appList = in.createStringArrayList();
        }

        public String getCommodityCode() {
            return commodityCode;
        }

        public String getWholesalerCode() {
            return wholesalerCode;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public double getPrice() {
            return price;
        }

        public String getFindSourceCode() {
            return findSourceCode;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public List<String> getImgUrl4appList() {
            return imgUrl4appList;
        }

        @Override
        public int describeContents() {
            // 0 marks that the bean carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(commodityCode);
            dest.writeString(wholesalerCode);
            dest.writeString(commodityName);
            dest.writeDouble(price);
            dest.writeString(findSourceCode);
            dest.writeString(saleCount);
            dest.writeStringList(imgUrl4appList);
        }

        /**
         * Android looks up this exact static field to rebuild beans, either one at a time through
         * the Parcel constructor or as an array of the given size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
