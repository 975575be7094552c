/*
 * Builds the POST that asks the server to send an SMS verification code to a phone number and
 * turns the JSON reply into a result. Code "000000" gives success with no data, which the
 * presenters take as the code having been sent; any other code gives a failure holding the
 * server's code and message.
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

public class SendSmsCodeRequest extends BaseJsonTask {
    private String phone;

    public SendSmsCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.baseUrl).append("user/generateSmsCode.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> formParams = new ArrayList<>();

        // Only the phone is sent, and it is not checked here.
        formParams.add(new BasicNameValuePair("phone", phone));

        return formParams;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        try {
            // A reply lacking a code reads as "" and counts as a failure, with an empty code and
            // whatever message is present.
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
            // Without a bean, this failure reaches no view message in the presenters that handle
            // id 101.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
