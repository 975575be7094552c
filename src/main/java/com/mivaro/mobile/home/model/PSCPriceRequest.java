/*
 * Mutable holder for a price query: the store code, four place codes from province down to town,
 * and a list of goods entries, each pairing a commodity code with a wholesaler code. Setters store
 * values as given and getters return them, with no checks, so nulls pass through.
 */
package com.mivaro.mobile.home.model;

import java.util.List;

/**
 * Body of the price request: the store and its place, and the goods (part number and wholesaler) to price.
 */
public class PSCPriceRequest {
    private String storeCode;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String townCode;
    /**
     * Held by reference: setPrdRequestList keeps the caller's list and getPrdRequestList returns
     * that same instance, so later changes to it show in this request.
     */
    private List<PrdRequestListBean> prdRequestList;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public List<PrdRequestListBean> getPrdRequestList() {
        return prdRequestList;
    }

    public void setPrdRequestList(List<PrdRequestListBean> prdRequestList) {
        this.prdRequestList = prdRequestList;
    }

    /**
     * Static nested, so entries are built without an enclosing PSCPriceRequest instance.
     */
    public static class PrdRequestListBean {
        private String commodityCode;
        private String wholesalerCode;

        public String getCommodityCode() {
            return commodityCode;
        }

        public void setCommodityCode(String commodityCode) {
            this.commodityCode = commodityCode;
        }

        public String getWholesalerCode() {
            return wholesalerCode;
        }

        public void setWholesalerCode(String wholesalerCode) {
            this.wholesalerCode = wholesalerCode;
        }
    }
}
