/*
 * Fetches freight and logistics information for one product by GET and parses the reply into
 * PSCGoodServer through the inherited bean handling. setParam must run before getRequestBody,
 * because the body reads mParams without a null check. The body combines the session's customer
 * number and mobile, the current store's address codes, and a one-item goods list serialized to
 * JSON.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import android.support.annotation.NonNull;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * [商品详情页 -- 运输送装]
 */
public class GoodServerTask extends SimpleSuningJsonTask<PSCGoodServer> {
    /**
     * Holds the shop and product codes for the query. It stays null until setParam runs.
     */
    private GoodsServerParams mParams;


    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.DETAIL_DOMAIN + "fourthPage/getFreightAndLogistics.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("custNo", AppContext.getInstance().getSession().getCustNo()));
        list.add(new BasicNameValuePair("mobile", AppContext.getInstance().getSession().getMobile()));
        list.add(new BasicNameValuePair("supplierCode", mParams.getShopCode()));

        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // With no store selected, every address key is still sent with an empty value, so the
        // server always receives the same seven location keys.
        if (storeInfo != null) {
            list.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            list.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            list.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            list.add(new BasicNameValuePair("townCode", storeInfo.getTownCode()));
            list.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            list.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            list.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            list.add(new BasicNameValuePair("provCode", ""));
            list.add(new BasicNameValuePair("cityCode", ""));
            list.add(new BasicNameValuePair("districtCode", ""));
            list.add(new BasicNameValuePair("townCode", ""));
            list.add(new BasicNameValuePair("addrDetail", ""));
            list.add(new BasicNameValuePair("receivingName", ""));
            list.add(new BasicNameValuePair("storeCode", ""));
        }

        // The server takes a list of items, but this request always sends exactly one, with
        // quantity fixed at "1".
        List<GoodsBean> goodsBeans = new ArrayList<>();
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setQuantity("1");
        goodsBean.setPartNumber(mParams.getCmmdtyCode());
        goodsBean.setFactorySend(mParams.getFactorySend());
        goodsBeans.add(goodsBean);
        // The goods list becomes one JSON array string, sent under a single form key.
        String jsonGoods = JsonUtils.toJson(goodsBeans);
        list.add(new BasicNameValuePair("items", jsonGoods));
        LogUtils2.logInfo(list.toString());
        return list;
    }

    @Override
    public Class<PSCGoodServer> getJsonBeanClass() {
        return PSCGoodServer.class;
    }

    /**
     * 设置参数
     *
     * @param params 参数
     */
    public void setParam(@NonNull GoodsServerParams params) {
        // Replaces any earlier params, and the next body that is built uses them.
        mParams = params;
    }
}
