/*
 * Calls app/checkshow.do on the registration host with no form fields and reduces the reply to a
 * plain success flag. The framework takes the request from getMethod, getUrl and the empty
 * getRequestBody. It passes the JSON reply to onNetResponse, which delegates to parseCheckResult;
 * transport failures go to onNetErrorResponse instead.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckShowTask extends SuningJsonTask {


    @Override
    public SuningNetResult onNetResponse(Object result) {
        // The reply arrives as an Object, and this cast assumes it is a JSON object.
        JSONObject json = (JSONObject) result;
        return parseCheckResult(json);
    }


    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(SuningUrl.REG_SUNING_COM);
        buffer.append("app/checkshow.do");
        return buffer.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return params;
    }

    public SuningNetResult parseCheckResult(JSONObject json) {
        SuningNetResult result = null;
        JSONObject retjson = json.optJSONObject("ret");
        String code = "";
        // A reply without a ret object is a failure with no payload.
        if (retjson == null) {
            result = new BasicNetResult(false);
        } else {
            code = retjson.optString("code");
            // Only a code equal to COMPLETE, ignoring case, succeeds, so "complete" passes too;
            // optString gives an empty string for a missing code, so that case fails.
            if (!TextUtils.isEmpty(code) && (("COMPLETE").equalsIgnoreCase(code))) {
                result = new BasicNetResult(true);
            } else {
                result = new BasicNetResult(false);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error becomes a result that carries only the error message.
        SuningNetResult result = new BasicNetResult(error.getMessage());
        return result;
    }

}
