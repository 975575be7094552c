/*
 * Declares the item-detail page requests: page info, web task, cart count, and a cart operation
 * over cluster items.
 */
package com.mivaro.mobile.psc.commodity.detail.presenter;

import com.mivaro.mobile.psc.commodity.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;

import java.util.ArrayList;

/**
 * 商品详情页的请求
 */
public interface WebRequester {
    void requestPage(String cityCode, String isNeedSysInfo);

    void requestWebTask(WebTaskParams webTaskParams);

    void requestCart();

    /**
     * The items must come as an ArrayList, not any List.
     */
    void requestClusterItems(String operateType, String partNumber, String storeCode, String townCode, ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items);
}
