package com.mivaro.mobile.lsy.sales.attention.bean;

/**
 * Parameters of the favourite goods list: store, city, category (business unit), search word and page.
 */
public class FavoriteGoodsListParams extends GoodsListParams {
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
