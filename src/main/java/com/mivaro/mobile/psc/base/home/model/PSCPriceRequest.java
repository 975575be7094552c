/*
 * Collects the query body through setters only: the province, city, district, town and store
 * codes, plus a list of product keys. The list is kept by reference, so later changes to the
 * caller's list show up in the request.
 */
package com.mivaro.mobile.psc.base.home.model;

import java.util.List;

/**
 * The body of the floor price query: the store's location and the products (commodity and
 * wholesaler codes) whose prices are asked for.
 */
public class PSCPriceRequest {

    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String townCode;
    private String storeCode;
    private List<PrdRequestListBean> prdRequestList;

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public void setPrdRequestList(List<PrdRequestListBean> prdRequestList) {
        this.prdRequestList = prdRequestList;
    }

    /**
     * One product key; both codes start null and stay null if their setters are not called.
     */
    public static class PrdRequestListBean {
        private String commodityCode;
        private String wholesalerCode;

        public void setCommodityCode(String commodityCode) {
            this.commodityCode = commodityCode;
        }

        public void setWholesalerCode(String wholesalerCode) {
            this.wholesalerCode = wholesalerCode;
        }
    }
}
