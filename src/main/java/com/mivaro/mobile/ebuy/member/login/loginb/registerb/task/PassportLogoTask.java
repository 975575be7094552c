/*
 * Fetches a JSON list of page modules and keeps only the seven module codes it recognises, turning
 * each into a PassportModule keyed by that code. onNetResponse hands the parsed body to
 * parseResponse. parseResponse returns a successful BasicNetResult holding the map only when the
 * server code is "1" and at least one known module was found. Every other outcome, including a
 * network error, is a failed result with no payload.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.task;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PassportLogoTask extends SuningJsonTask {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // The object from the network layer must be a JSONObject; any other type fails this cast.
        return parseResponse((JSONObject) object);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3308, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A fixed path appended to the shared base URL; the request carries no body parameters.
        return SuningUrl.LIB_SUNING_COM  + "app/home/newpassport.json";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 3309, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        try {
            // optString returns an empty string for a missing code, so an absent code and any code
            // other than "1" both end at the failure result below.
            if (jsonObject != null && "1".equals(jsonObject.optString("code"))) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    Map<String, PassportModule> map = new HashMap<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Entries that are not JSON objects come back as null and are skipped.
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null) {
                            // Dispatches on modelFullCode. Each recognised code is parsed whole
                            // into a PassportModule and stored under the same code, so a repeated
                            // code keeps the later entry and unknown codes are dropped.
                            if ("passportlogo".equals(object.optString("modelFullCode"))) {
                                map.put("passportlogo", new Gson().fromJson(object.toString(), PassportModule.class));
                            } else if ("srs1".equals(object.optString("modelFullCode"))) {
                                map.put("srs1", new Gson().fromJson(object.toString(), PassportModule.class));
                            } else if ("sus_yfbqian".equals(object.optString("modelFullCode"))) {
                                map.put("sus_yfbqian", new Gson().fromJson(object.toString(), PassportModule.class));
                            } else if ("sus_newgift".equals(object.optString("modelFullCode"))) {
                                map.put("sus_newgift", new Gson().fromJson(object.toString(), PassportModule.class));
                            } else if ("sus_newbutton".equals(object.optString("modelFullCode"))) {
                                map.put("sus_newbutton", new Gson().fromJson(object.toString(), PassportModule.class));
                            }else if("sus_ad".equals(object.optString("modelFullCode"))){
                                map.put("sus_ad", new Gson().fromJson(object.toString(), PassportModule.class));
                            }else if("srs_back".equals(object.optString("modelFullCode"))){
                                map.put("srs_back", new Gson().fromJson(object.toString(), PassportModule.class));
                            }
                        }
                    }
                    // A code of "1" is not enough on its own: for data [{"modelFullCode":"other"}]
                    // the map stays empty and the result is a failure.
                    if(map.size() > 0) {
                        return new BasicNetResult(true, map);
                    }
                }
            }
            return new BasicNetResult(false);
        } catch (Exception e) {
            // Gson parse errors and other runtime exceptions are logged and returned as a plain
            // failure.
            SuningLog.e(e.getMessage());
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(final SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 3310, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A network error yields the same payload-free failure as a malformed response.
        return new BasicNetResult(false);
    }
}
