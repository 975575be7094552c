/*
 * Issues item-detail network calls through one ActivityNetHelper that is bound to the activity at
 * construction. Each method builds a fresh request, copies its arguments into it, tags it with an
 * id and usually a loading type, and hands it to executeNetTask. Nothing is kept between calls.
 */
package com.mivaro.mobile.psc.commodity.detail.presenter;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.detail.request.ClusterItemsRequest;
import com.mivaro.mobile.psc.commodity.detail.request.GoodsNumEditRequest;
import com.mivaro.mobile.psc.commodity.detail.request.GoodsStandardRequest;

import java.util.List;

public class DetailRequesterImpl implements DetailRequester {
    private ActivityNetHelper executor;

    public DetailRequesterImpl(SuningActivity activity, ActivityNetHelper executor) {
        this.executor = executor;
        this.executor.setActivity(activity);
    }

    @Override
    public void requestClusterList(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items, String itemId, String houseProvinceCode) {
        ClusterItemsRequest request = new ClusterItemsRequest();
        // The three-argument form passes an empty string in the fourth slot, so setParams receives
        // (items, itemId, houseProvinceCode, ""). The four-argument form fills all four slots;
        // both forms use id 1012 and loading type 1.
        request.setParams(items, itemId, houseProvinceCode, "");
        request.setId(1012);
        request.setLoadingType(1);
        executor.executeNetTask(request);
    }

    @Override
    public void requestClusterList(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items, String itemId, String itemCode, String houseProvinceCode) {
        ClusterItemsRequest request = new ClusterItemsRequest();
        request.setParams(items, itemId, itemCode, houseProvinceCode);
        request.setId(1012);
        request.setLoadingType(1);
        executor.executeNetTask(request);
    }

    @Override
    public void requestProductInfo(String tradeType, String supplierCode, String storeCode, String houseProvCode) {
        GoodsNumEditRequest request = new GoodsNumEditRequest();
        // Arguments pass by position with the middle two swapped: the caller's third argument
        // becomes the second argument of setParams, and the caller's second becomes the third.
        request.setParams(tradeType, storeCode, supplierCode, houseProvCode);
        request.setId(3001);
        request.setLoadingType(0);
        executor.executeNetTask(request);
    }

    @Override
    public void requestConfig(String itemId, String cityCode, String distributorCode) {
        GoodsStandardRequest request = new GoodsStandardRequest();
        request.setParams(itemId, cityCode, distributorCode);
        // No loading type is set, so this request keeps whatever default GoodsStandardRequest has.
        request.setId(3000);
        executor.executeNetTask(request);
    }
}
