/*
 * Sends item-detail page requests through an ActivityNetHelper that gets its activity in the
 * constructor. Each call creates a new request, sets its id and loading type, and passes it to
 * executeNetTask. The ids are 1 for page info, 1013 for the web task, 1010 for the cart count and
 * 1011 for the cluster-item cart operation.
 */
package com.mivaro.mobile.psc.commodity.detail.presenter;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.detail.request.GoodsInfoRequest;
import com.mivaro.mobile.psc.commodity.detail.request.CartGoodsRequest;
import com.mivaro.mobile.psc.commodity.detail.request.WebTaskRequest;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartCountRequest;

import java.util.ArrayList;

public class WebRequesterImpl implements WebRequester {
    private ActivityNetHelper executor;

    public WebRequesterImpl(ActivityNetHelper executor, SuningActivity activity) {
        this.executor = executor;
        this.executor.setActivity(activity);
    }

    @Override
    public void requestPage(String cityCode, String isNeedSysInfo) {
        GoodsInfoRequest request = new GoodsInfoRequest();
        request.setParams(cityCode, isNeedSysInfo);
        // Page info is the only call here with loading type 1; the other three use 0.
        request.setLoadingType(1);
        request.setId(1);
        executor.executeNetTask(request);
    }

    @Override
    public void requestWebTask(WebTaskParams webTaskParams) {
        WebTaskRequest request = new WebTaskRequest();
        request.setId(1013);
        request.setLoadingType(0);
        request.setWebTaskParams(webTaskParams);
        executor.executeNetTask(request);
    }

    @Override
    public void requestCart() {
        // The cart count uses CartCountRequest from the shopping-cart package, so changes to that
        // class also affect this call.
        CartCountRequest request = new CartCountRequest();
        request.setLoadingType(0);
        request.setId(1010);
        executor.executeNetTask(request);
    }

    @Override
    public void requestClusterItems(String operateType, String partNumber, String storeCode, String townCode, ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> itemList) {
        CartGoodsRequest request = new CartGoodsRequest();
        // All five arguments go to setParams in the same order they arrive.
        request.setParams(operateType, partNumber, storeCode, townCode, itemList);
        request.setId(1011);
        request.setLoadingType(0);
        executor.executeNetTask(request);
    }
}
