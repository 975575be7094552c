/*
 * Builds the POST that binds a customer number on the server and turns its JSON reply into a
 * success flag or a failure carrying the server's code and message. The type decides the form: "1"
 * sends a phone number with its SMS code, and any other type sends the customer number saved in
 * the preference store at logon.
 */
package com.mivaro.mobile.psc.accountbind.request;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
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

public class BindSnCustNumRequest extends BaseJsonTask {

    private String type;
    private String phone;
    private String verificationCode;

    public BindSnCustNumRequest(String type, String phone, String verificationCode) {
        this.type = type;
        this.phone = phone;
        this.verificationCode = verificationCode;
    }

    /**
     * With this constructor the phone and code stay null, so it fits only types other than "1".
     */
    public BindSnCustNumRequest(String type) {
        this.type = type;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // The path has no leading slash, so AppConfig.baseUrl needs a trailing one for a
        // well-formed URL.
        return new StringBuffer(AppConfig.baseUrl).append("user/bindingSnCustNum.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> formParams = new ArrayList<>();
        if ("1".equals(type)) {
            formParams.add(new BasicNameValuePair("type", type));
            formParams.add(new BasicNameValuePair("phone", phone));
            formParams.add(new BasicNameValuePair("verificationCode", verificationCode));
        } else {
            formParams.add(new BasicNameValuePair("type", type));
            // Read when the body is built, not at construction; if no value is stored, an empty
            // string is sent.
            formParams.add(new BasicNameValuePair("snCustNum", SuningSP.getInstance().getPreferencesVal("logonCustnum", "")));
        }

        return formParams;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        try {
            // optString gives "" for a missing code, so a reply without one counts as a failure.
            // For example, code "E1" with msg "busy" yields a failed result whose bean holds both
            // values.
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
