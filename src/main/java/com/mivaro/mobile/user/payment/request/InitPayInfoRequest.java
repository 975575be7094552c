/*
 * Loads the initial data for the payment page. Unlike the other requests here, it builds no
 * parameters of its own: the caller supplies the whole list through setRequestBody, and
 * getRequestBody returns it unchanged, so the field must be set before the request runs. The path
 * is UrlConstants.INIT_PAY_INFO_PATH under UrlConfig.API_HOST. The reply is mapped to
 * InitPayInfoResp, and success depends only on that mapping producing a non-null object, with no
 * code check.
 */
package com.mivaro.mobile.user.payment.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.common.UrlConstants;
import com.mivaro.mobile.user.payment.bean.InitPayInfoResp;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询付款页面初始化信息
 *
 */
public class InitPayInfoRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Owned by the caller. It is stored by reference and sent exactly as given, null included.
     */
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        // Method code 1, like ComplaintCommitRequest; the coupon and order queries use 0.
        return 1;
    }

    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37307, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer sb = new StringBuffer(UrlConfig.API_HOST);
        sb.append(UrlConstants.INIT_PAY_INFO_PATH);
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Unlike getUrl, this method is not routed through the patch redirect.
        return this.requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 37308, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningNetResult netResult = super.onNetResponse(jsonObject);
        try {
            InitPayInfoResp model = JsonUtils.fromJson(jsonObject, InitPayInfoResp.class);
            // There is no "000000" check here: any non-null InitPayInfoResp counts as success.
            if (model != null) {
                netResult = new BasicNetResult(true, model);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // A mapping exception is printed and turned into a failure result.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 37309, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningNetResult result = super.onNetErrorResponse(error);
        // Error details from the parent are dropped, so only the failure flag reaches the caller.
        result = new BasicNetResult(false);
        return result;
    }
}
