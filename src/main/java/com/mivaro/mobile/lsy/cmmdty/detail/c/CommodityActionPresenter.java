/*
 * Sends the add-to-cart and product-data requests of the detail screen. Each method builds a fresh
 * task, fills its parameters, tags it with an id constant and passes it to the request helper that
 * the constructor bound to the activity. No method returns a result, calls another or keeps state
 * beyond the helper.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.c;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_DETAIL_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_STANDARD_NUM_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_STANDARD_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GOODS_ADD_TO_CART;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.network.ActivityRequestHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsNumChangeTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsStandardTask;

import java.util.List;

/**
 * 加入购物车
 */
public class CommodityActionPresenter implements CommodityActionView {
    /**
     * Shared by every method. The constructor calls setActivity on it, so a null helper fails
     * there.
     */
    private ActivityRequestHelper view;

    public CommodityActionPresenter(SuningLsyBaseActivity activity, ActivityRequestHelper helper) {
        this.view = helper;
        this.view.setActivity(activity);
    }

    @Override
    public void addToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> lstDisplay, String cmmdtyCode, String supplierCode, String storeCode) {
        // Unlike the other methods here, addToCart sets no loading type, so the task keeps its
        // default. It passes an empty string just before storeCode.
        GoodsAddToCartTask mTask = new GoodsAddToCartTask();
        mTask.setParam(lstDisplay, cmmdtyCode, supplierCode, "", storeCode);
        mTask.setId(GOODS_ADD_TO_CART);
        view.execute(mTask);
    }

    @Override
    public void addToCartWithSpec(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> lstDisplay, String cmmdtyCode, String supplierCode, String storeCode, String number) {
        GoodsAddToCartTask goodsAddToCartTask = new GoodsAddToCartTask();
        // Both add-to-cart methods tag their task with the same id, GOODS_ADD_TO_CART.
        goodsAddToCartTask.setParam(lstDisplay, cmmdtyCode, supplierCode, storeCode, number);
        goodsAddToCartTask.setId(GOODS_ADD_TO_CART);
        goodsAddToCartTask.setLoadingType(0);
        view.execute(goodsAddToCartTask);
    }

    @Override
    public void changeNum(String cmmdtyCode, String number, String supplierCode, String storeCode) {
        GoodsNumChangeTask goodsNumChangeTask = new GoodsNumChangeTask();
        // The interface takes number before supplierCode, but the task takes supplierCode before
        // number. So changeNum("A", "3", "B", "S") calls setParam("A", "B", "3", "S").
        goodsNumChangeTask.setParam(cmmdtyCode, supplierCode, number, storeCode);
        // The same task type is sent under TASK_ID_UPDATE_NUMBER by BookPresenter.requestSkuInfo.
        goodsNumChangeTask.setId(GET_GOODS_STANDARD_NUM_TASK);
        goodsNumChangeTask.setLoadingType(0);
        view.execute(goodsNumChangeTask);
    }

    @Override
    public void fetchStandard(String cmmdtyCode, String supplierCode, String storeCode) {
        GoodsStandardTask goodsStandardNumChangeTask = new GoodsStandardTask();
        // Forwards the caller's storeCode, where DetailActionPresenter.fetchStandard passes "0".
        goodsStandardNumChangeTask.setParam(cmmdtyCode, supplierCode, storeCode);
        goodsStandardNumChangeTask.setId(GET_GOODS_STANDARD_TASK);
        goodsStandardNumChangeTask.setLoadingType(0);
        view.execute(goodsStandardNumChangeTask);
    }

    @Override
    public void fetchDetail(String cmmdtyCode, String supplierCode) {
        // Same task and id as DetailActionPresenter.fetchDetail.
        GoodsDetailTask mTask = new GoodsDetailTask();
        mTask.setParam(cmmdtyCode, supplierCode);
        mTask.setLoadingType(0);
        mTask.setId(GET_GOODS_DETAIL_TASK);
        view.execute(mTask);
    }
}
