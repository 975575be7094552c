/*
 * Maps the requester's calls onto one request host. The constructor builds a DetailActionPresenter
 * over the same host and activity. Most calls forward to it under its own method names: goods to
 * fetchDetail, address list to chooseAddress and cart count to fetchCartCount. The two evaluation
 * calls instead fill a fresh task from the product, set its id and run it on the host directly.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.TASK_GET_EVA_LIST_TASK_ID;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.TASK_GET_EVA_NUMBER_TASK_ID;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.c.DetailActionPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.EvaListTask;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.GetEvaluateNumberTask;

/**
 * The detail page's requests, run on the host bound to the page so that each answer comes back
 * to the host's result call. Goods, standard, server, web, address and cart-count requests are
 * DetailActionPresenter's; the evaluation requests are built here.
 */
public class CommodityRequesterImpl implements CommodityRequester {

    private final RequestHost host;
    private final DetailActionPresenter actions;

    public CommodityRequesterImpl(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        // The action presenter is given the same host this class keeps for the evaluation tasks.
        this.actions = new DetailActionPresenter(host, activity);
    }

    @Override
    public void requestGoodsInfo(String cmmdtyCode, String distributorCode) {
        actions.fetchDetail(cmmdtyCode, distributorCode);
    }

    @Override
    public void requestStandardInfo(String cmmdtyCode, String distributorCode) {
        actions.fetchStandard(cmmdtyCode, distributorCode);
    }

    @Override
    public void requestServerInfo(GoodsServerParams params) {
        actions.fetchServerInfo(params);
    }

    @Override
    public void requestWebInfo(WebTaskParams params) {
        actions.fetchWebInfo(params);
    }

    @Override
    public void requestEvaluateCount(EvaluateProduct product) {
        GetEvaluateNumberTask task = new GetEvaluateNumberTask();
        task.setParams(product);
        // Each evaluation task gets its id before execute; the count and list tasks use different
        // constants.
        task.setId(TASK_GET_EVA_NUMBER_TASK_ID);
        host.execute(task);
    }

    @Override
    public void requestEvaluateList(EvaluateProduct product, int count) {
        EvaListTask task = new EvaListTask();
        // count goes to the task together with the product as given; no range check is made here.
        task.setParams(product, count);
        task.setId(TASK_GET_EVA_LIST_TASK_ID);
        host.execute(task);
    }

    @Override
    public void requestAddressList() {
        // The address-list request maps onto chooseAddress of the action presenter.
        actions.chooseAddress();
    }

    @Override
    public void requestShopCartCount() {
        actions.fetchCartCount();
    }
}
