/*
 * Submits a caller-provided list of form pairs to the POS account login endpoint under
 * UrlConfig.baseUrl and wraps the mapped LoginResponseBean in the result. Each handler lets the
 * base request run first through super. A reply becomes a success only when mapping yields a bean;
 * any mapping failure or network error yields a bare failure.
 */
package com.mivaro.mobile.lsy.login.register.account;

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
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;

import java.util.List;

import org.json.JSONObject;

public class PosLoginTask extends BaseNetRequest{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept exactly as passed to the constructor and returned by getRequestBody, so edits to that
     * list before sending change the request.
     */
    private List<NameValuePair> requestBody;
    public PosLoginTask(List<NameValuePair> list){
        requestBody = list;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15561, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UrlConfig.baseUrl + "login/pos/snAccount.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 15562, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base class handles the reply first; what it returns is not used.
        super.onNetResponse(jsonObject);
        SuningNetResult result;
        try {
            // A null bean or a thrown mapping exception both produce a failure result without a
            // message.
            LoginResponseBean bean = JsonUtils.fromJson(jsonObject, LoginResponseBean.class);
            if(bean != null){
                result = new BasicNetResult(true, bean);
            }else{
                result = new BasicNetResult(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15563, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Network errors lose their type and all map to the same failure.
        return new BasicNetResult(false);
    }
}
