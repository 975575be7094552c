/*
 * Requests item payment application details from order/getHsrOrderItemPayInfo.tk by GET. The
 * caller builds every query pair and hands them over with setRequestParams. The reply type
 * GetHsrOrderItemPayInfoRespBean goes to BaseBeanRequest, and no reply handling is overridden
 * here.
 */
package com.mivaro.mobile.lsy.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.GetHsrOrderItemPayInfoRespBean;

import java.util.ArrayList;
import java.util.List;

/**
 *Function 获取订单单品支付申请单信息
 */
public class GetHsrOrderItemPayInfoRequest extends BaseBeanRequest<GetHsrOrderItemPayInfoRespBean> {
    public static ChangeQuickRedirect patchRedirect;// 补丁包
    /**
     * Initialized empty so getRequestBody returns a list even if no parameters were set;
     * setRequestParams swaps in the caller's list itself.
     */
    private List<NameValuePair> requestParams = new ArrayList<>();

    public void setRequestParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public int getMethod() {
        return 0;// GET
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16993, new Class[]{},
                String.class);
        if (patchResult.isSupported) {// 补丁区域
            return (String) patchResult.result;
        }
        return new StringBuilder(UrlConfig.BASE_URL)
                .append("order/getHsrOrderItemPayInfo.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returned without a PatchProxy check, unlike getUrl.
        return requestParams;
    }
}
