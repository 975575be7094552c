/*
 * Builds the GET request that asks the server whether a phone number is a valid account and
 * converts the JSON reply into a result. A code of "000000" means success with no data; any other
 * code yields a failure holding a BaseRespBean with that code and message, which the caller shows
 * to the user.
 */
package com.mivaro.mobile.psc.accountbind.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckAccountValidRequest extends BaseJsonTask {
    private String phone;

    public CheckAccountValidRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.baseUrl).append("user/checkIsValidAccount.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> formParams = new ArrayList<>();


        // The phone is the sole parameter and is passed on as given.
        formParams.add(new BasicNameValuePair("phone", phone));
        return formParams;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        try {
            final String code = response.optString("code");
            if ("000000".equals(code)) {
                result = new BasicNetResult(true);
            } else {
                final String msg = response.optString("msg");
                BaseRespBean bean = new BaseRespBean();
                bean.setCode(code);
                bean.setMsg(msg);
                result = new BasicNetResult(false, bean);
            }
        } catch (Exception e) {
            // Any exception while reading the reply gives a failed result without a bean, which
            // the presenters treat like a network error by showing nothing.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors likewise return a failure with no response bean, so no server message is
        // available to the caller.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
