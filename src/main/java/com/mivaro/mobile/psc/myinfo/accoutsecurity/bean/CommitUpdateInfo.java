/*
 * Carries a store owner's profile for submission: contact name and phone, sub-account, store and
 * merchant identifiers, district and town each as a code plus a display name, the detailed
 * address, and a list of store category entries. It is a plain mutable holder whose setters store
 * values as given and whose getters return them with no checks, so empty or null values pass
 * through unchanged.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity.bean;

import java.util.List;

/**
 * 提交
 */
public class CommitUpdateInfo {

    private String name; //店主名
    /**
     * The field and its accessors keep the spelling moblie, so getMoblie and setMoblie are the
     * names callers use.
     */
    private String moblie; //手机号码
    private String merchantCustNo; //子账号
    private String detailAddress; //详细地址
    /**
     * District and town codes are held apart from their names, and setting one never updates its
     * partner, so callers keep each code and name pair consistent.
     */
    private String districtCode; //行政区代码
    private String townCode; //乡镇代码
    private String storeCode; //商家代码
    private String merchantId; //商家id
    private String districtName; //行政区
    private String townName; //乡镇名
    /**
     * The list reference is stored as passed in, so later changes to that list show through here.
     */
    private List<CommitStoreCategoryCodeListBean> list;

    public String getName() {
        return name;
    }

    public String getMoblie() {
        return moblie;
    }

    public String getMerchantCustNo() {
        return merchantCustNo;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTownName() {
        return townName;
    }

    public List<CommitStoreCategoryCodeListBean> getList() {
        return list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setList(List<CommitStoreCategoryCodeListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes and the list is printed through its own
        // toString; a null field or list prints as null.
        return "CommitUpdateInfo{" +
                "name='" + name + '\'' +
                ", moblie='" + moblie + '\'' +
                ", merchantCustNo='" + merchantCustNo + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", townCode='" + townCode + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", districtName='" + districtName + '\'' +
                ", townName='" + townName + '\'' +
                ", list=" + list +
                '}';
    }
}
