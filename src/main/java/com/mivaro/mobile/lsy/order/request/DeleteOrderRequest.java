/*
 * Deletes an order with a POST to order/deleteOrder.tk, sending the pairs the caller stored
 * through setRequestParams and typing the reply as BaseRespBean; no reply handling is overridden
 * here.
 */
package com.mivaro.mobile.lsy.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;

import java.util.ArrayList;
import java.util.List;

/**
 *Function 删除订单
 */
public class DeleteOrderRequest extends BaseBeanRequest<BaseRespBean> {
    public static ChangeQuickRedirect patchRedirect;// 补丁包

    /**
     * Starts empty, so sending before setRequestParams posts no fields; the setter keeps the
     * caller's own list rather than a copy.
     */
    private List<NameValuePair> requestParams = new ArrayList<>();

    public void setRequestParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public int getMethod() {
        return 1;// POST
    }

    @Override
    public String getUrl() {
        // Only getUrl consults PatchProxy; getRequestBody and getMethod are never patched.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16986, new Class[]{},
                String.class);
        if (patchResult.isSupported) {// 补丁区域
            return (String) patchResult.result;
        }
        return new StringBuilder(UrlConfig.BASE_URL).append("order/deleteOrder.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestParams;
    }
}
