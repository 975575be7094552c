/*
 * Queries logistics information for the current cart. The cart is identified only by the store
 * code and cart code taken from CartUtils when the body is built. The reply is mapped onto
 * CartItemListBean, and only a code of "000000" yields a result carrying the bean. Every other
 * outcome gives a failed result with no data: another code, a null bean, a mapping exception or a
 * network error. Callers therefore cannot read a server error code from a failure. Each overridden
 * method with a PatchProxy call first lets PatchProxy supply the result.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartItemListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取物流信息
 */

public class LogisticsInfoRequest extends BaseNetRequest {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMethod() {
        // Returns 0, as the other read requests in this package do.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23619, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        return urlPrefix.append("pos-cart/cloudCartTwo/getLogisticsInfo.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23620, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The request holds no caller state. Both values are looked up on every call, so a store
        // or cart change in CartUtils between sends is picked up.
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        requestBody.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23621, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(response);
        SuningNetResult netResult;
        try {
            CartItemListBean cartItemListBean = JsonUtils.fromJson(response, CartItemListBean.class);
            // Example: code "000000" gives a successful result carrying the bean, while code "E1"
            // falls to the branch below.
            if (cartItemListBean != null && "000000".equals(cartItemListBean.getCode())) {
                netResult = new BasicNetResult(true, cartItemListBean);
            } else {
                // Unlike the other requests here, the bean is dropped on a non-success code, so
                // the failed result holds no server code.
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Mapping exceptions end in the same empty failed result as a non-success code.
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23622, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The superclass handles the error before this request reports failure.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
