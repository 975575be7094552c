package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroupListResponse;

import org.json.JSONObject;

import java.util.List;

/**
 * 一盘货 查询可选的延保与服务分组；路径为本构建所定
 */
public class CartOneLoadingRequest extends BaseRequestTask {
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        return 1;
    }

    public void setParams(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrlService + "pos-cart/cloudCartOne/queryCartService.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            CartGroupListResponse response = JsonUtils.parseObject(result, CartGroupListResponse.class);
            // Only code "000000" succeeds; other codes fail with the reply.
            if (response != null && "000000".equals(response.getCode())) {
                return new BasicNetResult(true, response);
            }
            return new BasicNetResult(false, response);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
