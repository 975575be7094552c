/*
 * Declares the product actions the detail screen can ask for: loading basic info, loading the spec
 * and color cluster, changing quantity, and adding to cart with or without an explicit number.
 * CommodityActionPresenter implements all five.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.c;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;

import java.util.List;

/**
 * @classname：CommodityActionView
 * @description：商品详情
 */
public interface CommodityActionView {
    /**商品基础详情*/
    void fetchDetail(String cmmdtyCode, String supplierCode);

    /**商品规格颜色*/
    void fetchStandard(String cmmdtyCode, String supplierCode, String storeCode);

    /**商品数量变更*/
    void changeNum(String cmmdtyCode, String number, String supplierCode, String storeCode);

    /**
     * Takes no quantity; addToCartWithSpec adds number after storeCode.
     */
    void addToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> lstDisplay,
                   String cmmdtyCode, String supplierCode, String storeCode);

    void addToCartWithSpec(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> lstDisplay,
                           String cmmdtyCode, String supplierCode, String storeCode, String number);
}
