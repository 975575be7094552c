/*
 * Gathers what one booking request needs: a search key, a store code, city, district and town
 * codes, and a list of goods entries, all set through chained setters. Each entry is a nested
 * BookCmmdtyVo holding a goods code, a distributor code, an integer quantity and two flags.
 * Neither class is Parcelable. Apart from accessors, each offers only a toString that PatchProxy
 * can replace through its own static changeQuickRedirect.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 预约请求参数
 */
public class BookRequestParams {
    /**
     * Static hook for PatchProxy; when no redirect handles toString, the method builds the string
     * itself.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String searchKey;
    private String storeCode;
    private String cityCode;
    private String districtCode;
    private String townCode;

    /**
     * Stays null until setCmmdtyList is called. The setter stores the caller's list reference
     * itself, so later changes to that list show up here.
     */
    private List<BookCmmdtyVo> cmmdtyList;

    public String getSearchKey() {
        return searchKey;
    }

    public BookRequestParams setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public BookRequestParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public BookRequestParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public BookRequestParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getTownCode() {
        return townCode;
    }

    public BookRequestParams setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public List<BookCmmdtyVo> getCmmdtyList() {
        return cmmdtyList;
    }

    public BookRequestParams setCmmdtyList(List<BookCmmdtyVo> cmmdtyList) {
        this.cmmdtyList = cmmdtyList;
        return this;
    }


    /**
     * The list part is printed with the list's own toString, which for the usual list types calls
     * BookCmmdtyVo.toString on each entry, so one call prints the whole request. A null list
     * prints as cmmdtyList=null.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11743, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "BookRequestParams{" +
                "searchKey='" + searchKey + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", townCode='" + townCode + '\'' +
                ", cmmdtyList=" + cmmdtyList +
                '}';
    }

    /**
     * Leaves every field null; the setters fill them afterwards.
     */
    public BookRequestParams() {
    }


    /**
     * One goods line of the request. It is static, so it can be built without an outer
     * BookRequestParams instance.
     */
    public static class BookCmmdtyVo {
        /**
         * The nested class has its own hook, separate from the outer one.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String cmmdtyCode;
        private String distributorCode;
        /**
         * Unlike the other fields, quantity is a primitive int, so an entry whose setQuantity was
         * never called carries 0 rather than null.
         */
        private int quantity;
        private String combinationFlag;
        private String prototypeFlag;

        /**
         * Prints quantity unquoted and the text fields quoted, for example quantity=2,
         * cmmdtyCode='null' when only the quantity was set.
         */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11744, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "BookCmmdtyVo{" +
                    "cmmdtyCode='" + cmmdtyCode + '\'' +
                    ", distributorCode='" + distributorCode + '\'' +
                    ", quantity=" + quantity +
                    ", combinationFlag='" + combinationFlag + '\'' +
                    ", prototypeFlag='" + prototypeFlag + '\'' +
                    '}';
        }

        public String getPrototypeFlag() {
            return prototypeFlag;
        }

        public BookCmmdtyVo setPrototypeFlag(String prototypeFlag) {
            this.prototypeFlag = prototypeFlag;
            return this;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public BookCmmdtyVo setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
            return this;
        }

        public String getDistributorCode() {
            return distributorCode;
        }

        public BookCmmdtyVo setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
            return this;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * No range check is made: zero or negative values are stored as given.
         */
        public BookCmmdtyVo setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public String getCombinationFlag() {
            return combinationFlag;
        }

        public BookCmmdtyVo setCombinationFlag(String combinationFlag) {
            this.combinationFlag = combinationFlag;
            return this;
        }
    }
}
