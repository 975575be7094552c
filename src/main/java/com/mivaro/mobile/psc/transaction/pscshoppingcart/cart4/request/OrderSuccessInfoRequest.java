/*
 * Describes the order-success query: the URL is the cart base URL plus the cartFourShow path, and
 * the body carries stored account values and the order numbers. handleResponse maps the JSON onto
 * PSCOrderSubmitSuccessInfoResp and returns a successful result holding it only when the code is
 * "000000". A parse exception, a null bean, any other code or a network error all give a failed
 * result with no data, which the presenter shows as a network error.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 下单成功页面数据请求类
 *
 */

public class OrderSuccessInfoRequest extends BaseJsonTask {
    /**
     * Set through setOrderNos before the task runs; if it is not set, the orderNos parameter is
     * sent with a null value.
     */
    private String orderNos;

    @Override
    public SuningNetResult onNetResponse(Object bean) {
        // bean must be a JSONObject. Any other type throws here, outside handleResponse's try.
        return handleResponse((JSONObject) bean);
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(AppConfig.CART_BASE_URL);
        urlBuffer.append(ApiUrls.cartFourShow);
        return urlBuffer.toString();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Three of the four parameters come from AuthorityPreferences on each call, so they
        // reflect the account values stored when the request body is built.
        params.add(new BasicNameValuePair("merchantCustNo", AuthorityPreferences.getCustomerNumber()));
        params.add(new BasicNameValuePair("orderNos", orderNos));
        params.add(new BasicNameValuePair("mainFlag", AuthorityPreferences.getUserName()));
        params.add(new BasicNameValuePair("userType", AuthorityPreferences.getUserType()));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base class handles the JSON first; the result object is then built here.
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PSCOrderSubmitSuccessInfoResp infoResp = GsonHelper.toType(jsonObject, PSCOrderSubmitSuccessInfoResp.class);
            if (infoResp != null) {
                // Only this exact code counts as success: a response with code "000001", for
                // example, gives a failed result even when its data is filled in.
                if ("000000".equals(infoResp.getCode())) {
                    result = new BasicNetResult(true, infoResp);
                } else {
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError netError) {
        super.onNetErrorResponse(netError);
        // A network error gives the same bare failed result as a rejected code, so the presenter
        // cannot tell the two apart.
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }

    /**
     * 设置请求的订单号
     *
     * @param orderNos
     */
    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

}
