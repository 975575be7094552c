/*
 * Loads the promotion modules with a bodiless GET and builds a map from each module's code to its
 * items, parsed by Gson through PassportModule. The answer must have code "1" and a data array;
 * otherwise, and on any network error, the result fails with no data.
 */
package com.mivaro.mobile.ebuy.member.login.common.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The registration pages' CMS promotions (adverts, links and button texts): each module's items
 * under its module code ("registerAd", "registerLink", "freshLeftButton", ...).
 */
public class PromotionTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        return SuningUrl.LIB_SUNING_COM + "app/home/passport.json";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONArray modules = response == null ? null : response.optJSONArray("data");
        // modules is null whenever response is, so the short-circuit keeps response.optString from
        // running on null; an empty array still succeeds, with an empty map.
        if (modules == null || !"1".equals(response.optString("code"))) {
            return new BasicNetResult(false);
        }
        HashMap<String, Object> promotions = new HashMap<String, Object>();
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.optJSONObject(i);
            // Entries that are not objects or lack modelFullCode are skipped; two modules with the
            // same code leave only the later one's items in the map.
            if (module != null && module.has("modelFullCode")) {
                PassportModule passportModule = new Gson().fromJson(module.toString(), PassportModule.class);
                promotions.put(module.optString("modelFullCode"), passportModule.getItems());
            }
        }
        return new BasicNetResult(true, promotions);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
