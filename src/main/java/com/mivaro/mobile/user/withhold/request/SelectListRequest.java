/*
 * Fetches the option list for one query type: a GET to the select-list path with queryType and the
 * current setting as parameters, whose reply is parsed into a WithHoldSelectListResponseBean. Both
 * values are fixed at construction and read again on each getRequestBody call. A parsed bean gives
 * a successful BasicNetResult carrying it, a null bean or a parse exception a failed one, and a
 * network error a result holding the error's message.
 */
package com.mivaro.mobile.user.withhold.request;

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
import com.mivaro.mobile.user.common.UrlConstants;
import com.mivaro.mobile.user.withhold.bean.WithHoldSelectListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * <p>
 * CLASS:      查询SC及服务类型列表
 * </p>
 */
public class SelectListRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 查询类型编码
    private String queryType;
    // 设置参数
    private String setConfig;

    /**
     * Neither argument is checked; whatever is given, null included, goes into the pairs built in
     * getRequestBody.
     */
    public SelectListRequest(String queryType, String setConfig) {
        this.queryType = queryType;
        this.setConfig = setConfig;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // A registered Robust patch overrides the URL here; otherwise the select-list path is
        // appended to the base URL.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38357,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UrlConfig.BASE_URL + UrlConstants.WITHHOLD_SELECT_LIST_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38358,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // Built anew on each call from the constructor values, e.g. new SelectListRequest("A",
        // "B") yields queryType=A and withholdSetConfig=B.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("queryType", queryType));
        // The setting goes out under the key withholdSetConfig, the same key SetWithHoldRequest
        // uses, not under the field name setConfig.
        nameValuePairs.add(new BasicNameValuePair("withholdSetConfig", setConfig));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38359,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(result);
        try {
            // Parsed as WithHoldSelectListResponseBean, so the list arrives through getData(); the
            // bean's own status fields are not checked before success is reported.
            WithHoldSelectListResponseBean netBean = JsonUtils.parseObject(result, WithHoldSelectListResponseBean.class);
            return netBean != null ? new BasicNetResult(true, netBean) : new BasicNetResult(false);
        } catch (Exception e) {
            // A malformed reply is printed and reported as a failed result without a message
            // instead of throwing.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38360,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Carries the network error's message into the result after the base handler has seen the
        // error.
        return new BasicNetResult(error.getMessage());
    }

}
