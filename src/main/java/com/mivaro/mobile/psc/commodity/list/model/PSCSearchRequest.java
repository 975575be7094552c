/*
 * Holds the parameters of one product search as strings and carries them between Android
 * components as a Parcelable. Callers fill it through setters. writeToParcel and the Parcel
 * constructor must write and read all eleven fields in exactly the same sequence. That sequence
 * differs from the declaration order: cusNo goes first, and categoryCode comes before labelList.
 */
package com.mivaro.mobile.psc.commodity.list.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PSCSearchRequest implements Parcelable {

    private String searchText;
    private String cusNo;
    private String searchCate;
    private String pageNumber;
    /**
     * These defaults apply only to instances built with the no-argument constructor, so a new
     * request asks for pages of "10" with sort "1" and type "0" unless a setter changes them.
     */
    private String pageSize = "10";
    private String sort = "1";
    private String type = "0";
    /**
     * Starts as an empty string, while every other field without an initializer starts as null.
     */
    private String wholesalerName = "";
    private String configType;
    private String labelList;//标签参数
    private String categoryCode;


    public PSCSearchRequest() {
    }

    /**
     * Field initializers run before this body, so every default above is overwritten by whatever
     * was parcelled, null included. Reordering any read here without changing writeToParcel shifts
     * every later value into the wrong field.
     */
    protected PSCSearchRequest(Parcel in) {
        cusNo = in.readString();
        searchText = in.readString();
        searchCate = in.readString();
        pageNumber = in.readString();
        pageSize = in.readString();
        sort = in.readString();
        type = in.readString();
        wholesalerName = in.readString();
        configType = in.readString();
        categoryCode = in.readString();
        labelList = in.readString();
    }

    public static final Creator<PSCSearchRequest> CREATOR = new Creator<PSCSearchRequest>() {
        @Override
        public PSCSearchRequest createFromParcel(Parcel in) {
            return new PSCSearchRequest(in);
        }

        @Override
        public PSCSearchRequest[] newArray(int size) {
            return new PSCSearchRequest[size];
        }
    };

    public String getCusNo() {
        return cusNo;
    }

    public void setCusNo(String cusNo) {
        this.cusNo = cusNo;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchCate() {
        return searchCate;
    }

    public void setSearchCate(String searchCate) {
        this.searchCate = searchCate;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWholesalerName() {
        return wholesalerName;
    }

    public void setWholesalerName(String wholesalerName) {
        this.wholesalerName = wholesalerName;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor read for read. A new field has to be appended at the same
        // position in both places, or all values after it land in the wrong fields.
        dest.writeString(cusNo);
        dest.writeString(searchText);
        dest.writeString(searchCate);
        dest.writeString(pageNumber);
        dest.writeString(pageSize);
        dest.writeString(sort);
        dest.writeString(type);
        dest.writeString(wholesalerName);
        dest.writeString(configType);
        dest.writeString(categoryCode);
        dest.writeString(labelList);
    }
}
