/*
 * Sends a booking request that pays a product's earnest money. The constructor keeps the
 * parameters, and getRequestBody turns them into one JSON form field. The two callbacks map the
 * server reply or a network error to a success flag. A reply counts as success only when it parses
 * into PayEarnestMoneyResp and that bean reports success. A failed parse and a transport error
 * both give a false result with no payload.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PayEarnestMoneyResp;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * [商品详情 -- 预订支付定金]
 */
public class CmmdtyBookTask extends SuningJsonTask {

    /**
     * Set once by the constructor and serialized whole on every getRequestBody call.
     */
    private BookRequestParams requestParams;

    public CmmdtyBookTask(BookRequestParams params) {
        this.requestParams = params;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }


    @Override
    public String getUrl() {
        return UrlConfig.CART_DOMAIN + "cart1/v1/payEarnestMoney.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // The whole params object goes out as a single JSON string under one key, not as separate
        // form fields.
        list.add(new BasicNameValuePair("payEarnestMoneyVO", JsonUtils.toJson(requestParams)));
        LogUtils2.logError(list.toString());
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        LogUtils2.logError(jsonObject.toString());
        SuningNetResult netResult;
        PayEarnestMoneyResp result = JsonUtils.fromJson(jsonObject.toString(), PayEarnestMoneyResp.class);
        // Three outcomes. A parsed, successful reply gives true with the bean. A parsed,
        // unsuccessful reply gives false but keeps the bean for the caller. An unparseable reply
        // gives false with no data.
        if (result != null && result.isSuccess())
            netResult = new BasicNetResult(true, result);
        else if (result != null)
            netResult = new BasicNetResult(false, result);
        else netResult = new BasicNetResult(false);

        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        LogUtils2.logError(error.getMessage());
        // A network failure carries no response bean, so it looks the same as the
        // unparseable-reply case.
        return new BasicNetResult(false);
    }
}
