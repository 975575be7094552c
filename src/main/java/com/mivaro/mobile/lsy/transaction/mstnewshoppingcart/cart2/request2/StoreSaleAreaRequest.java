/*
 * Looks up the sales area information of one store by its store code and maps the reply onto
 * AreaResultBean. The store code comes from setStoreCode and starts as an empty string. By
 * contrast, CartTwoInfoRequest, LogisticsInfoRequest and SaveCartCouponRequest read their store
 * code from CartUtils. getRequestBody rebuilds the requestBody field from that code on each call.
 * A response with code "000000" gives success with the bean. Any other code gives failure with the
 * bean. A null bean, a mapping exception or a network error gives failure without data.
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
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据门店编码查询门店销售区域信息
 */

public class StoreSaleAreaRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overwritten by each getRequestBody call and holds only the last list built.
     */
    private List<NameValuePair> requestBody;

    /**
     * Starts empty, so the storeCode pair has a non-null value unless setStoreCode is given null.
     */
    private String storeCode = "";

    @Override
    public int getMethod() {
        // Returns 0, like the other read requests in this package.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23593, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        // This path sits under pos-dh instead of pos-cart, but it shares the same base URL as the
        // cart endpoints.
        return urlPrefix.append("pos-dh/storeInfo/queryStoreSaleAreaInfo.tk").toString();
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23594, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Rebuilt from storeCode on every call, so a store code set after an earlier send is used
        // on the next one.
        requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("storeCode", storeCode));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23595, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(response);
        SuningNetResult netResult;
        try {
            AreaResultBean json = JsonUtils.fromJson(response, AreaResultBean.class);
            if (json != null && "000000".equals(json.getCode())) {
                netResult = new BasicNetResult(true, json);
            } else if (json != null) {
                netResult = new BasicNetResult(false, json);
            } else {
                // Reached only when the bean is null.
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23596, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
