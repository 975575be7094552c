/*
 * Sends a single goods-delete call to the pos-cart cloudCartOne service and reports the outcome
 * from a BaseRespBean parse. The caller must supply the whole body through setParams, since
 * nothing is added here, not even the cart code.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 一盘货 删除商品
 */

public class DelGoodsRequest extends BaseRequestTask{
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Keeps the given list by reference, so changes the caller makes to it before sending show up
     * in the body.
     */
    public void setParams(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append(AppConfig.baseUrlService);
        url.append("pos-cart/cloudCartOne/delGoods.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            BaseRespBean baseRespBean = JsonUtils.parseObject(result, BaseRespBean.class);
            // A null parse or any code other than "000000" gives a failed result. When a bean was
            // parsed, it is still attached so its code stays readable.
            if (baseRespBean != null && "000000".equals(baseRespBean.getCode())) {
                return new BasicNetResult(true, baseRespBean);
            } else {
                return new BasicNetResult(false, baseRespBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors go to the parent hook first and then become a failed result with no
        // payload.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
