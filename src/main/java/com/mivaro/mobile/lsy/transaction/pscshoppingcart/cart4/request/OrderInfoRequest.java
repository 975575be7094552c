/*
 * Describes the request that fetches order-success info. setOrderParams stores the order numbers
 * and cart type. getUrl and getRequestBody build the endpoint and form parameters from those two
 * values and the current user's info. onNetResponse turns the JSON answer into a result object.
 * setOrderParams must run before the body is built, or the two order fields are sent as null.
 * Success results carry the parsed PSCOrderSubmitSuccessInfoResp as data; every failure path,
 * including network errors, yields a failed result with no data.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：获取订单信息
 */
public class OrderInfoRequest extends BaseNetRequest {
    /**
     * Robust hot-patch hook; each method checks PatchProxy.proxy first and returns the patch's
     * result when it reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds whatever string setOrderParams was given; it is sent unchanged as the orderNos
     * parameter.
     */
    private String orderNos;
    private String cart4Type;

    @Override
    public int getMethod() {
        return 0;
    }

    public void setOrderParams(String orderNo, String cartFourType) {
        this.orderNos = orderNo;
        this.cart4Type = cartFourType;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25328, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path is appended as-is, so any separator between base and path must already be part
        // of one of the two constants.
        return new StringBuffer(UrlConfig.BASE_URL).append(TransactionUrls.cartFourShow).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25329, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // Three of the five parameters are read from the current user's info each time the body is
        // built, so they follow the user who is logged in at send time.
        params.add(new BasicNameValuePair("merchantCustNo", AppContext.getInstance().getUserService().getUserInfo().getMerchantCustNo()));
        params.add(new BasicNameValuePair("orderNos", orderNos));
        params.add(new BasicNameValuePair("cart4Type", cart4Type));
        params.add(new BasicNameValuePair("mainFlag", AppContext.getInstance().getUserService().getUserInfo().getMainFlag()));
        params.add(new BasicNameValuePair("userType", AppContext.getInstance().getUserService().getUserInfo().getUserType()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25330, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // The parent handler runs first; its return value is discarded and the result is built
        // here instead.
        super.onNetResponse(response);
        SuningNetResult suningNetResult;
        try {
            PSCOrderSubmitSuccessInfoResp resp = JsonUtils.fromJson(response, PSCOrderSubmitSuccessInfoResp.class);
            if (resp != null) {
                // Only the code "000000" counts as success; any other code or a null parse yields
                // a failed result with no data.
                if ("000000".equals(resp.getCode())) {
                    suningNetResult = new BasicNetResult(true, resp);
                } else {
                    suningNetResult = new BasicNetResult(false);
                }
            } else {
                suningNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            suningNetResult = new BasicNetResult(false);
        }

        return suningNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 25331, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        super.onNetErrorResponse(error);
        // Network errors never carry data; after the parent has seen the error, the result is
        // always a failure.
        return new BasicNetResult(false);
    }
}
