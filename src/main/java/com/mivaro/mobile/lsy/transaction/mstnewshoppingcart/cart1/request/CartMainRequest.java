package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataResponse;

import org.json.JSONObject;

import java.util.List;

/**
 * 一盘货 购物车主体（商品、金额与店铺）；路径为本构建所定
 */
public class CartMainRequest extends BaseRequestTask {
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
        return AppConfig.baseUrlService + "pos-cart/cloudCartOne/queryCartMain.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            CartDataResponse response = JsonUtils.parseObject(result, CartDataResponse.class);
            // Only code "000000" succeeds; the failure carries no data, since its reader takes a failure for another reply type.
            if (response != null && "000000".equals(response.getCode())) {
                return new BasicNetResult(true, response);
            }
            return new BasicNetResult(false);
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
