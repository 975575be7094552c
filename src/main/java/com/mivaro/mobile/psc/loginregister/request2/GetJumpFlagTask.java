/*
 * Fetches a merchant type value for the current user with a parameterless request to the base URL
 * plus ApiUrls.getUserSnCustType. onNetResponse casts the reply to JSON and hands it to
 * handleResponse. That method lets the base task see the reply, then maps it through Gson onto
 * IsNeedJumpPerfectPageBean. The result succeeds only when the code is 000000 and data holds a
 * non-empty ygMerchantType, which becomes the payload.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.loginregister.bean.IsNeedJumpPerfectPageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Desc：查询是否需要跳转完善信息页的标志
 */
public class GetJumpFlagTask extends BaseJsonTask {


    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject json = (JSONObject) result;
        return handleResponse(json);
    }

    @Override
    public int getMethod() {
        // Returns 0 here, while the login tasks in this package return 1.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.BASE_URL);
        sb.append(ApiUrls.getUserSnCustType);
        return sb.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        // The base task sees every reply before mapping, including replies that fail below.
        super.handleResponse(json);
        SuningNetResult result;
        try {
            Gson gson = new Gson();
            IsNeedJumpPerfectPageBean response = gson.fromJson(json.toString(), IsNeedJumpPerfectPageBean.class);
            // A null bean or any code other than 000000 fails with no payload; for example, code
            // 000001 gives a false result.
            if (response != null && "000000".equals(response.getCode())) {
                IsNeedJumpPerfectPageBean.DataBean data = response.getData();
                // A success code is still a failure when data is missing or its ygMerchantType is
                // empty.
                if (data != null && !TextUtils.isEmpty(data.getYgMerchantType())) {
                    result = new BasicNetResult(true, data.getYgMerchantType());
                } else {
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // After the base task has seen the error, the result carries the framework errorType and
        // message.
        super.onNetErrorResponse(error);
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
