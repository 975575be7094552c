/*
 * Saves one withhold setting by POSTing withholdSetType and withholdSetConfig to the set path,
 * with both values given to the constructor. The reply is parsed only as a BaseRespBean, as no
 * data payload is read. A parsed bean gives a successful BasicNetResult carrying it, a null bean
 * or a parse exception a failed one, and a network error a result holding the error's message. The
 * bean's fields are not checked here, so whether the server accepted the change is left to the
 * caller.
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
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.common.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * <p>
 * CLASS:    设置免密支付
 * </p>
 */
public class SetWithHoldRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 设置类型编码
    private String setType;
    // 设置参数
    private String setConfig;

    /**
     * Values are stored unchecked and sent as given, null included, each time getRequestBody runs.
     */
    public SetWithHoldRequest(String setType, String setConfig) {
        this.setType = setType;
        this.setConfig = setConfig;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // A registered Robust patch overrides the URL here; otherwise the set path is appended to
        // the base URL.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38349,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UrlConfig.BASE_URL + UrlConstants.WITHHOLD_SET_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38350,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // Both keys are the names the server reads, e.g. new SetWithHoldRequest("T", "C") sends
        // withholdSetType=T and withholdSetConfig=C in the POST body.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("withholdSetType", setType));
        nameValuePairs.add(new BasicNameValuePair("withholdSetConfig", setConfig));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38351,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(result);
        try {
            // Only the base response fields are read, so success here means the reply parsed, not
            // that the setting was applied.
            BaseRespBean netBean = JsonUtils.parseObject(result, BaseRespBean.class);
            return netBean != null ? new BasicNetResult(true, netBean) : new BasicNetResult(false);
        } catch (Exception e) {
            // Parse errors are printed and become a failed result without a message; nothing is
            // thrown.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38352,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // The base handler runs first, then the network error's message is carried in the result.
        return new BasicNetResult(error.getMessage());
    }

}
