/*
 * Fetches repayment account details by GET from pay/getCloudGoRepayInfo.tk, sending the pairs the
 * caller stored through setRequestParams. The reply type CloudGoRepayInfoRespBean is given to
 * BaseBeanRequest, and no reply handling is overridden here.
 */
package com.mivaro.mobile.lsy.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.CloudGoRepayInfoRespBean;

import java.util.ArrayList;
import java.util.List;

/**
 *Function 获取零易购 回款账号信息
 */
public class GetCloudGoRepayInfoRequest extends BaseBeanRequest<CloudGoRepayInfoRespBean> {
    public static ChangeQuickRedirect patchRedirect;// 补丁包
    /**
     * Starts empty so getRequestBody has a list before setRequestParams is called; the setter
     * stores the caller's list itself, not a copy.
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
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16991, new Class[]{},
                String.class);
        if (patchResult.isSupported) {// 补丁区域
            return (String) patchResult.result;
        }
        return new StringBuilder(UrlConfig.BASE_URL).append("pay/getCloudGoRepayInfo.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Not routed through PatchProxy, unlike getUrl.
        return requestParams;
    }
}
