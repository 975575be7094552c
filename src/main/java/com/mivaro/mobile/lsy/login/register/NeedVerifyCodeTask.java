/*
 * Asks the passport service whether a verify code is needed for a login. It sends a form with the
 * account name and app settings, plus an AJAX-style header. The constructor fixes username and
 * detectEnabled, which getRequestBody reads later when the base task forms the request. Any JSON
 * reply comes back as a successful result holding the whole object, so the caller must read the
 * answer from it; only a network failure gives an error result. Each method defers to a patch when
 * the static instance hook reports one for its number.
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
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfigQuery;
import com.mivaro.mobile.lsy.login.helper.LoginHelper;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NeedVerifyCodeTask extends SuningJsonTask {

    /**
     * Optional account name; null or empty leaves the username field out of the body.
     */
    private String username;
    /**
     * When true, a detect value for the login scene is added; when false the field is left out
     * entirely.
     */
    private boolean detectEnabled;

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, instance, false, 15546, new Class[]{}, Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        } else {
            Map<String, String> headers = new HashMap<>();
            // A new map per call holding only this header, which labels the request as an
            // XMLHttpRequest.
            headers.put("X-Requested-With", "XMLHttpRequest");
            return headers;
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, instance, false, 15547, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return SuningUrl.PASSPORT_SUNING_COM + "ids/needVerifyCode";
        }
    }
    public static ChangeQuickRedirect instance;

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, instance, false, 15548, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        } else {
            List<NameValuePair> pairs = new ArrayList<>();

            // loginTheme and loginChannel each run their own AppConfigQuery against the default
            // config, so each body makes two queries.
            pairs.add(new BasicNameValuePair("loginTheme", new AppConfigQuery(AppConfig.DEFAULT).query().getLoginTheme()));
            if (!TextUtils.isEmpty(username)) {
                pairs.add(new BasicNameValuePair("username", username));
            }
            // Detect is taken for the login scene here, not the register scene used by the other
            // register tasks.
            if (detectEnabled) {
                pairs.add(new BasicNameValuePair("detect", LoginHelper.getDetect(Collector.SCENE.LOGIN)));
            }
            pairs.add(new BasicNameValuePair("version", "1.0"));
            pairs.add(new BasicNameValuePair("loginChannel", new AppConfigQuery(AppConfig.DEFAULT).query().getLoginChannel()));
            pairs.add(new BasicNameValuePair("viewType", "json"));
            pairs.add(new BasicNameValuePair("terminal", "MOBILE"));
            pairs.add(new BasicNameValuePair("appVersion", LoginHelper.getAppVersion()));

            return pairs;
        }
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, instance, false, 15549, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            // The reply is not checked: even a body that reports an error becomes a success
            // holding the raw JSONObject, and the caller must read it.
            return new BasicNetResult(true, response);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, instance, false, 15550, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            return new BasicNetResult(error.getMessage());
        }
    }

    public NeedVerifyCodeTask(String username, boolean detectEnabled) {
        this.username = username;
        this.detectEnabled = detectEnabled;
    }
}
