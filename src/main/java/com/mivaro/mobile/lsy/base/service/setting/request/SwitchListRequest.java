/*
 * Fetches the switch list from the server: the URL is a base URL plus a fixed path, the request
 * sends no parameters, and the JSON reply is parsed with Gson into a SwitchVoList wrapped in a
 * result. Every method except getMethod first offers its call to PatchProxy with its own id, and
 * returns the patch's result instead when isSupported is set. Parse and network failures both give
 * an unsuccessful result carrying no data.
 */
package com.mivaro.mobile.lsy.base.service.setting.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.service.setting.model.SwitchVoList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SwitchListRequest extends BaseNetRequest {
    /**
     * Static and shared by all instances; it is passed to each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = SwitchListRequest.class.getSimpleName();

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10593, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // No separator is inserted, so the base URL must already end with a slash.
        return new StringBuffer(UrlConfig.BASE_URL).append("switch/getList.tk").toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10594, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A fresh empty list on each call, so the request carries no parameters.
        return new ArrayList<NameValuePair>();
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 10595, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Logs the whole raw response at error level before the superclass sees it.
        SuningLog.e(TAG, "onNetResponse: " + jsonObject);
        super.onNetResponse(jsonObject);
        SwitchVoList switchVoList;
        try {
            Gson gson = new GsonBuilder().create();
            // The JSONObject is turned back into text for Gson; fields missing from the reply keep
            // their default values.
            switchVoList = gson.fromJson(jsonObject.toString(), SwitchVoList.class);
            if (switchVoList != null) {
                return new BasicNetResult(true, switchVoList);
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 10596, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // The superclass handles the error, but the caller gets only a failed result with no error
        // details.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
