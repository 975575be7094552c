/*
 * Subclasses only pass a path and a reply type to the constructor, and the sender sets the body
 * with setParams. The overrides give BaseRequestTask the URL and body, then turn a reply or a
 * network error into a BasicNetResult.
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

import org.json.JSONObject;

import java.util.List;

/**
 * 一盘货 购物车的请求：把发送方给的参数 POST 到 cloudCartOne 下的一个路径（路径为本构建所定），应答解析为给定类型；
 * only code "000000" succeeds, other codes fail with the reply.
 */
public abstract class CloudCartOneRequest extends BaseRequestTask {
    private final String path;
    private final Class<? extends BaseRespBean> responseType;
    /**
     * Stays null until setParams is called; getRequestBody returns the same list that was set.
     */
    private List<NameValuePair> requestBody;

    protected CloudCartOneRequest(String path, Class<? extends BaseRespBean> responseType) {
        this.path = path;
        this.responseType = responseType;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    public void setParams(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        // No slash is added, so baseUrlService must end with one; for example, ".../" plus
        // queryCartMain.tk gives .../pos-cart/cloudCartOne/queryCartMain.tk.
        return AppConfig.baseUrlService + "pos-cart/cloudCartOne/" + path;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            BaseRespBean response = JsonUtils.parseObject(result, responseType);
            // Success needs a non-null parse and a code equal to "000000"; any other code, such as
            // "000001", fails but still carries the response.
            return new BasicNetResult(response != null && "000000".equals(response.getCode()), response);
        } catch (Exception e) {
            // A parse exception is printed and becomes a failure with no response attached.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // A network error always fails, and the error itself is not put into the result.
        return new BasicNetResult(false);
    }
}
