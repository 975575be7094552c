/*
 * Requests order/getFreightOrderRelateDetail.tk by GET. Query pairs come whole from
 * setRequestParams, and the reply type FreightOrderRelateDetailRespBean is given to
 * BaseBeanRequest; nothing here parses the reply.
 */
package com.mivaro.mobile.lsy.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.FreightOrderRelateDetailRespBean;

import java.util.ArrayList;
import java.util.List;

/**
 *Function 运费单关联订单详情
 */
public class GetFreightOrderRelateDetailRequest extends BaseBeanRequest<FreightOrderRelateDetailRespBean> {
    public static ChangeQuickRedirect patchRedirect;// 补丁包
    /**
     * Empty until setRequestParams replaces it, so an unset request is sent with no parameters;
     * the caller's list is kept by reference.
     */
    private List<NameValuePair> requestParams = new ArrayList<>();

    @Override
    public int getMethod() {
        return 0;// GET
    }

    public void setRequestParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public String getUrl() {
        // Only the URL can be patched; method and body always come from this class.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16992, new Class[]{},
                String.class);
        if (patchResult.isSupported) {// 补丁区域
            return (String) patchResult.result;
        }
        return new StringBuilder(UrlConfig.BASE_URL)
                .append("order/getFreightOrderRelateDetail.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestParams;
    }
}
