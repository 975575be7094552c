/*
 * Sends a logout request to "logout.tk" under the configured base URL, with no body parameters. A
 * response succeeds only when its code field is "000000". Otherwise the code and msg are wrapped
 * in a BaseRespBean and returned with a failed result. Network errors pass the error type and
 * message into the result.
 */
package com.mivaro.mobile.lsy.base.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LogoutRequest extends BaseJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + "logout.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        BasicNetResult netResult;
        try {
            BaseRespBean baseRespBean = new BaseRespBean();
            // optString returns "" for a missing field, so a body without a code fails instead of
            // throwing.
            String code = response.optString("code");
            String msg = response.optString("msg");
            baseRespBean.setCode(code);
            baseRespBean.setMsg(msg);
            if ("000000".equals(code)) {
                netResult = new BasicNetResult(true);
            } else {
                netResult = new BasicNetResult(false, baseRespBean);
            }

        } catch (Exception e) {
            // Any exception while building the result gives a plain failure without the response
            // bean.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Unlike a failed response, a network error keeps the error type and message instead of a
        // response bean.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
