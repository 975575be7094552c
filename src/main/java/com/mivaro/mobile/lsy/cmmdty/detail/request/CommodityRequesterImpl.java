package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.address.ReceiveAddressRequest;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.EvaListTask;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.GetEvaluateNumberTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsStandardTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsWebTask;

/**
 * Builds each detail request's task and runs it on the host, bound to the page, so that the
 * answer comes back to the host's result call.
 */
public class CommodityRequesterImpl implements CommodityRequester {

    private final RequestHost host;

    public CommodityRequesterImpl(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.attach(activity);
    }

    @Override
    public void requestGoodsInfo(String cmmdtyCode, String distributorCode) {
        GoodsDetailTask task = new GoodsDetailTask();
        task.setParam(cmmdtyCode, distributorCode);
        host.executeTask(task);
    }

    @Override
    public void requestStandardInfo(String cmmdtyCode, String distributorCode) {
        GoodsStandardTask task = new GoodsStandardTask();
        task.setParam(cmmdtyCode, distributorCode);
        host.executeTask(task);
    }

    @Override
    public void requestServerInfo(GoodsServerParams params) {
        GoodServerTask task = new GoodServerTask();
        task.setParam(params);
        host.executeTask(task);
    }

    @Override
    public void requestWebInfo(WebTaskParams params) {
        GoodsWebTask task = new GoodsWebTask();
        task.setParam(params);
        host.executeTask(task);
    }

    @Override
    public void requestEvaluateCount(EvaluateProduct product) {
        GetEvaluateNumberTask task = new GetEvaluateNumberTask();
        task.setParams(product);
        host.executeTask(task);
    }

    @Override
    public void requestEvaluateList(EvaluateProduct product, int count) {
        EvaListTask task = new EvaListTask();
        task.setParams(product, count);
        host.executeTask(task);
    }

    @Override
    public void requestAddressList() {
        host.executeTask(new ReceiveAddressRequest());
    }

    @Override
    public void requestShopCartCount() {
        host.executeTask(new ShopCartNumRequest());
    }
}
