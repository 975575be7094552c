/*
 * Builds the register-side check request and reduces its JSON reply to a plain success or failure.
 * The base task calls getUrl and getRequestBody to form the request, then hands the reply to
 * onNetResponse or a failure to onNetErrorResponse. Before running its own body, each of these
 * methods asks the patch proxy, through the shared static instance hook, whether a patch replaces
 * it, and runs the body only when none does.
 */
package com.mivaro.mobile.lsy.login.register;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import com.mivaro.mobile.lsy.base.util.IpUtil;
import com.mivaro.mobile.lsy.login.config.LoginConfig;
import com.mivaro.mobile.lsy.login.helper.LoginHelper;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckShowTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // When a patch is registered for method number 15538, its result is returned and the URL
        // below is never built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, instance, false, 15538, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return SuningUrl.REG_SUNING_COM + "app/checkshow.do";
        }
    }
    /**
     * Static hook read by every PatchProxy.proxy call in this class; each call passes its own
     * method number, 15538 to 15541, so a patch can replace one method at a time.
     */
    public static ChangeQuickRedirect instance;

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, instance, false, 15539, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        } else {
            // A new list is built on every call, so ip, dfpToken and detect are read at the moment
            // the request is formed; detect is taken for the register scene.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("terminal", "MOBILE"));
            params.add(new BasicNameValuePair("appVersion", LoginHelper.getAppVersion()));
            params.add(new BasicNameValuePair("ip", IpUtil.getIpAddress()));
            params.add(new BasicNameValuePair("dfpToken", DeviceInfoUtil2.getDfpToken()));
            params.add(new BasicNameValuePair("detect", LoginHelper.getDetect(Collector.SCENE.REGISTER)));
            params.add(new BasicNameValuePair("channel",LoginConfig.CHANNEL));
            params.add(new BasicNameValuePair("appCode",LoginConfig.APP_CODE));
            return params;
        }
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The base task must deliver a JSONObject here; any other type makes the cast throw
        // ClassCastException.
        return parseResponse((JSONObject) response);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, instance, false, 15540, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            SuningNetResult result;
            // Only the code inside the ret object decides the outcome. A missing ret, or a ret
            // without a code (optString then gives an empty string), gives a failed result. For
            // example {"ret":{"code":"complete"}} passes because the match ignores case, while
            // {"ret":{"code":"FAIL"}} fails.
            JSONObject retJson = response.optJSONObject("ret");
            if (null == retJson) {
                result = new BasicNetResult(false);
            } else {
                String code = retJson.optString("code");
                if (TextUtils.isEmpty(code)) {
                    result = new BasicNetResult(false);
                } else {
                    if ("COMPLETE".equalsIgnoreCase(code)) {
                        result = new BasicNetResult(true);
                    } else {
                        result = new BasicNetResult(false);
                    }
                }
            }
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, instance, false, 15541, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            // Network failures keep only the error's message and carry no numeric code.
            return new BasicNetResult(error.getMessage());
        }
    }
}
