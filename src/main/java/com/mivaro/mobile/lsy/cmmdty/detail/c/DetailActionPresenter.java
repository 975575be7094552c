/*
 * Loads the data the product detail page shows, namely basic info, web info, cart count, service
 * info and spec clusters, and starts the receive-address request. Each method creates a new
 * request, tags it with its id constant and a loading type, and executes it through the helper
 * bound to the activity in the constructor. No method calls another, so each can be used on its
 * own.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.c;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_DETAIL_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_STANDARD_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GOODS_CART_NUM;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GOODS_CHOOSE_ADDRESS;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GOODS_SERVER_INFO;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GOODS_WEB_INFO;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.address.ReceiveAddressRequest;
import com.mivaro.mobile.lsy.base.network.ActivityRequestHelper;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsStandardTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsWebTask;

/**
 * @classname：DetailActionPresenter
 * @description：DetailActionPresenter
 */
public class DetailActionPresenter implements DetailActionView {
    /**
     * Set once in the constructor, which calls setActivity on it; every method uses it without a
     * null check.
     */
    private ActivityRequestHelper view;

    public DetailActionPresenter(ActivityRequestHelper helper,SuningLsyBaseActivity activity) {
        this.view = helper;
        this.view.setActivity(activity);
    }
    @Override
    public void fetchDetail(String cmmdtyCode, String supplierCode) {
        // Same task and id as CommodityActionPresenter.fetchDetail.
        GoodsDetailTask mTask = new GoodsDetailTask();
        mTask.setParam(cmmdtyCode,supplierCode);
        mTask.setLoadingType(0);
        mTask.setId(GET_GOODS_DETAIL_TASK);
        this.view.execute(mTask);
    }

    @Override
    public void fetchWebInfo(WebTaskParams params) {
        GoodsWebTask goodsWebTask = new GoodsWebTask();
        goodsWebTask.setId(GOODS_WEB_INFO);
        // fetchWebInfo is the only request in this class with loading type 1; all the others use
        // 0.
        goodsWebTask.setLoadingType(1);
        goodsWebTask.setParam(params);
        this.view.execute(goodsWebTask);
    }

    @Override
    public void fetchCartCount() {
        // The cart count request takes no parameters; only its id and loading type are set.
        ShopCartNumRequest shopCartNumRequest = new ShopCartNumRequest();
        shopCartNumRequest.setLoadingType(0);
        shopCartNumRequest.setId(GOODS_CART_NUM);
        this.view.execute(shopCartNumRequest);
    }

    @Override
    public void fetchServerInfo(GoodsServerParams mGoodsServerParams) {
        GoodServerTask mGoodServerTask = new GoodServerTask();
        // GoodServerTask is the class CydlUOMConfig maps to sc-four-1004.
        mGoodServerTask.setParam(mGoodsServerParams);
        mGoodServerTask.setId(GOODS_SERVER_INFO);
        mGoodServerTask.setLoadingType(0);
        this.view.execute(mGoodServerTask);
    }

    @Override
    public void fetchStandard(String mCmmdtyCode, String mSupplierCode) {
        GoodsStandardTask goodsStandardTask = new GoodsStandardTask();
        // The store code is fixed to "0" here, where CommodityActionPresenter.fetchStandard
        // forwards its caller's storeCode. Both use the id GET_GOODS_STANDARD_TASK.
        goodsStandardTask.setParam(mCmmdtyCode,mSupplierCode,"0");
        goodsStandardTask.setLoadingType(0);
        goodsStandardTask.setId(GET_GOODS_STANDARD_TASK);
        this.view.execute(goodsStandardTask);
    }

    @Override
    public void chooseAddress() {
        // The address request comes from the base address package and gets no parameters here.
        ReceiveAddressRequest receiveAddressRequest = new ReceiveAddressRequest();
        receiveAddressRequest.setId(GOODS_CHOOSE_ADDRESS);
        receiveAddressRequest.setLoadingType(0);
        this.view.execute(receiveAddressRequest);
    }


}
