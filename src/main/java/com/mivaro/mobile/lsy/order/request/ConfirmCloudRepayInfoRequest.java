/*
 * Confirms repayment account details with a POST to pay/confirmCloudRepayInfo.tk, sending whatever
 * pairs the caller stored through setRequestParams. The result type ConfirmCloudRepayInfoRespBean
 * is handed to BaseBeanRequest; no reply handling is overridden here.
 */
package com.mivaro.mobile.lsy.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;

import java.util.ArrayList;
import java.util.List;

/**
 *Function 确认零易购 回款账号信息
 */
public class ConfirmCloudRepayInfoRequest extends BaseBeanRequest<ConfirmCloudRepayInfoRespBean> {
    public static ChangeQuickRedirect patchRedirect;// 补丁包
    /**
     * Starts empty, so a request sent before setRequestParams has no fields; the setter keeps the
     * caller's list itself, so later edits to it are sent too.
     */
    private List<NameValuePair> requestParams = new ArrayList<>();

    @Override
    public int getMethod() {
        return 1;// POST
    }

    public void setRequestParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16980, new Class[]{},
                String.class);
        if (patchResult.isSupported) {// 补丁区域
            return (String) patchResult.result;
        }
        return new StringBuilder(UrlConfig.BASE_URL).append("pay/confirmCloudRepayInfo.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Not routed through PatchProxy, unlike getUrl.
        return requestParams;
    }
}
