/*
 * Asks the pos-cart cloudCartOne service to empty the current cart. Unlike the tasks that send the
 * caller's pairs as they are, this one builds the body at send time. It copies any pairs given
 * through setParams, appends the cart code read from CartUtils, then parses the reply as
 * BaseRespBean and reports success only for code "000000".
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 一盘货 清空购物车请求
 */

public class ClearCartOneRequest extends BaseRequestTask{
    /**
     * Rebuilt on every getRequestBody call, so it only reflects the last body that was built.
     */
    private List<NameValuePair> requestBody;
    private List<NameValuePair> params;

    /**
     * The caller's pairs, sent before the cart code.
     */
    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append(AppConfig.baseUrlService);
        url.append("pos-cart/cloudCartOne/clearCartOne.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A fresh list is built each time, so the caller's list is never changed and repeated
        // calls do not stack extra cartCode pairs. With no params the body is just the cart code.
        // For example, params [a=1] become [a=1, cartCode=<current code>].
        requestBody = params == null ? new ArrayList<NameValuePair>() : new ArrayList<>(params);
        requestBody.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            BaseRespBean baseRespBean = JsonUtils.parseObject(result, BaseRespBean.class);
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
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
