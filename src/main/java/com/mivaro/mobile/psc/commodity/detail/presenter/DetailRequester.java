/*
 * Declares the item-detail requests: configuration, product info, and a cluster list in three- and
 * four-argument forms.
 */
package com.mivaro.mobile.psc.commodity.detail.presenter;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;

import java.util.List;

/**
 * 商品详情的请求者
 */
public interface DetailRequester {
    void requestConfig(String itemId, String supplierCode, String cityCode);

    void requestProductInfo(String tradeType, String supplierCode, String itemId, String houseProvCode);

    /**
     * The two requestClusterList overloads differ by one trailing string. Implementations map
     * arguments by position, not by parameter name.
     */
    void requestClusterList(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> itemList, String supplierCode, String storeCode);

    void requestClusterList(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> itemList, String supplierCode, String storeCode, String houseProvinceCode);

}
