/*
 * Posts the install information prepared by the caller and reports whether the server accepted it.
 * The caller must call setParams before the request runs, because getRequestBody hands back that
 * exact list and the request builds no fields of its own. The JSON answer is read as a
 * BaseRespBean, and only the fixed success code marks the result successful.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Saves the install information of the cart's items (the install screen sends them as one JSON
 * array under "content", with the cart code); the answer is a plain status.
 */
public class CouponRequest extends BaseNetRequest {
    /**
     * Null until setParams is called; getRequestBody then returns this list as it is.
     */
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        return 1;
    }

    public void setParams(List<NameValuePair> value) {
        this.requestBody = value;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "pos-cart/cloudCartTwo/saveInstallInfo.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        try {
            BaseRespBean resp = JsonUtils.fromJson(response, BaseRespBean.class);
            // A parsed bean with another code is still attached to the failed result, so the
            // caller can show its message.
            return new BasicNetResult(resp != null && "000000".equals(resp.getCode()), resp);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // A network error gives a failed result with no bean, the same shape as a parse failure.
        return new BasicNetResult(false);
    }
}
