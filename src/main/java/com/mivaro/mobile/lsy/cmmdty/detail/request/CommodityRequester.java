package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;

/**
 * The requests of the commodity detail page; each answer goes back to the host that made the
 * requester.
 */
public interface CommodityRequester {

    void requestGoodsInfo(String cmmdtyCode, String distributorCode);

    void requestStandardInfo(String cmmdtyCode, String distributorCode);

    void requestServerInfo(GoodsServerParams params);

    void requestWebInfo(WebTaskParams params);

    void requestEvaluateCount(EvaluateProduct product);

    void requestEvaluateList(EvaluateProduct product, int count);

    void requestAddressList();

    void requestShopCartCount();
}
