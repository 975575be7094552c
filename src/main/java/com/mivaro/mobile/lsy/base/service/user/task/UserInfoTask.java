/*
 * Fetches the logged-in user's information, turning a "000000" reply into a success that carries
 * the data object, and every other reply or network error into a failure.
 */
package com.mivaro.mobile.lsy.base.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查询当前登录用户的信息；成功（code 为 "000000"）时结果是响应中的 data
 */
public class UserInfoTask extends BaseJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + "user/queryUserInfo.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The base task's own handling of each reply runs first, before the result is chosen.
        super.onNetResponse(response);
        // Only the exact code "000000" is a success; optJSONObject gives null when data is absent,
        // so a success may carry null.
        if (response != null && "000000".equals(response.optString("code"))) {
            return new BasicNetResult(true, response.optJSONObject("data"));
        }
        // A failure carries the server's msg, which is "" when missing; a null response gives a
        // null message.
        return new BasicNetResult(false, response == null ? null : response.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error becomes a bare failure with no message.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
