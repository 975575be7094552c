/*
 * Sends a GET request to the switch service with the switch's name as its one parameter. The JSON
 * answer becomes a successful result holding the "data" object, or a failed one.
 */
package com.mivaro.service.ebuy.service.switchs.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Asks the switch service for one switch's configuration. The answer has code "1" and the
 * configuration as the object "data"; that object is the result.
 */
public class SwitchConfigTask extends SuningJsonTask {

    private final String mSwitchName;

    public SwitchConfigTask(String switchName) {
        mSwitchName = switchName;
    }

    @Override
    public String getUrl() {
        // The host is read on every call, so it follows whatever value SuningUrl holds at that
        // moment; with PrdUrl's pattern, the name MOIS_SUNING_COM gives the host "mois".
        return SuningUrl.MOIS_SUNING_COM + "switch/config.do";
    }

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("switchName", mSwitchName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // optString turns a numeric 1 into "1", so a code of 1 or "1" passes. A missing code reads
        // as "", and a code "1" without an object under "data" still fails, with no message.
        if ("1".equals(response.optString("code")) && data != null) {
            return new BasicNetResult(true, data);
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
