/*
 * Fetches one string value from the base URL plus ApiUrls.getMobile, with no parameters, and
 * returns it as the payload of a successful result. The reply is read straight from the JSON
 * object, with no bean mapping and no call into the base task.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStringDataTask extends BaseJsonTask {


    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject json = (JSONObject) result;
        return handleResponse(json);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.BASE_URL);
        sb.append(ApiUrls.getMobile);
        return sb.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        SuningNetResult result;
        String code = json.optString("code");
        // TextUtils.equals tolerates null, and optString turns a missing code into an empty
        // string, so only an exact 000000 succeeds.
        if (TextUtils.equals("000000", code)) {
            // A missing data field gives an empty string payload, so a success can still carry an
            // empty value.
            String data = json.optString("data");
            result = new BasicNetResult(true, data);
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Error details are dropped, and every transport failure becomes the same false result.
        return new BasicNetResult(false);
    }
}
