/*
 * Issues a GET with no body parameters to the balance address, then turns the JSON answer into a
 * success result carrying the balance as a string, or into a plain failure.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.List;

/**
 * 查询云钻: the logged-in member's cloud-diamond balance, as the text that the bar-code page shows.
 * A "success" status with a balance gives it; anything else fails.
 */
public class YunzuanTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/queryYunzuan.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject json = (JSONObject) response;
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // Fails when the answer is null, data is missing, status is not exactly "success", or data
        // has no yunzuan key. For example, {"status":"success","data":{"yunzuan":120}} gives
        // "120", since optString turns the number into text.
        if (data == null || !"success".equals(json.optString("status")) || !data.has("yunzuan")) {
            return new BasicNetResult(false);
        }
        return new BasicNetResult(true, data.optString("yunzuan"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
