package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the member service for the logged-in member's base data. It answers code "1" with the
 * member as the first entry of "data"; any other answer means the session is not logged in.
 */
public class QueryUserInfoTask extends SuningJsonTask {

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/queryMemberBaseInfo.do";
    }

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        if ("1".equals(response.optString("code")) && data != null && data.optJSONObject(0) != null) {
            return new BasicNetResult(true, new UserInfo(data.optJSONObject(0)));
        }
        return new BasicNetResult(response.optInt("code", -1), response.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
