/*
 * Builds the request that loads the current cart's information and maps its JSON reply to a
 * result. Callers set the three flag fields through the setters before the request is sent.
 * getRequestBody then pairs those flags with the store code and cart code read from CartUtils.
 * onNetResponse marks the result successful only when the mapped CartStaffResultBean has code
 * "000000". A transport error or a mapping exception gives a failed result. Each overridden method
 * with a PatchProxy call first offers the call to PatchProxy and returns its result instead when
 * the call is reported as supported.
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
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartStaffResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取购物车信息
 */

public class CartTwoInfoRequest extends BaseNetRequest {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A flag that is never set stays null and is still sent as a pair whose value is null.
     */
    private String refreshFlag;
    private String clearImeiFlag;
    private String sceneType;

    @Override
    public int getMethod() {
        // Returns 0, like CustomerInfoRequest, LogisticsInfoRequest and StoreSaleAreaRequest; the
        // save requests in this package return 1.
        return 0;
    }

    /**
     * 是否需要刷新购物车信息
     */
    public void setRefreshFlag(String refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    /**
     * 是否需要清空Imei
     */
    public void setClearImeiFlag(String clearImeiFlag) {
        this.clearImeiFlag = clearImeiFlag;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    public String getUrl() {
        // When PatchProxy reports the call as supported, its result replaces the URL built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23615, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The fixed path is appended to UrlConfig.BASE_URL, so the full address follows whatever
        // base the config holds.
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        return urlPrefix.append("pos-cart/cloudCartTwo/getCartTwoInfo.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23616, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A new list is built on every call, so a flag changed between sends takes effect on the
        // next one. The store and cart codes are read from CartUtils at this moment, not when the
        // request object is created.
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("refreshFlag", refreshFlag));
        requestBody.add(new BasicNameValuePair("clearImeiFlag", clearImeiFlag));
        requestBody.add(new BasicNameValuePair("sceneType", sceneType));
        requestBody.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        requestBody.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23617, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The superclass sees the raw response before it is mapped here.
        super.onNetResponse(response);
        SuningNetResult netResult;
        try {
            CartStaffResultBean resultJson = JsonUtils.fromJson(response, CartStaffResultBean.class);
            // A bean with any code other than "000000" is still attached to the failed result, so
            // callers can read its code. A null bean gives a failed result that carries null.
            if (resultJson != null && "000000".equals(resultJson.getCode())) {
                netResult = new BasicNetResult(true, resultJson);
            } else {
                netResult = new BasicNetResult(false, resultJson);

            }
        } catch (Exception e) {
            // Any exception while mapping becomes a failed result with no data instead of
            // propagating.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23618, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
