/*
 * Finishes SMS login by posting a token and source to the syncLogin endpoint. When the reply has
 * success set to true, it reads the custno and custLevel cookies from the shared SuningCaller and
 * saves them in SuningSP preferences under logonCustnum and logonCustLevel. It then reports
 * success and returns an SmsLoginResult. A reply without success reports a detailed error and
 * returns a failure holding the raw JSON. A network error returns a bare failure and reports
 * nothing.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.SmsLoginResult;
import com.mivaro.mobile.ebuy.member.login.util.LoginStringResolver;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.task.BaseSuningTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * SMS sync login task
 */
public class SMSSyncLoginTask extends BaseSuningTask {
    private final String source;
    private final String token;

    public SMSSyncLoginTask(String source, String token) {
        this.source = source;
        this.token = token;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult handleNetError(SuningNetError error) {

        // Unlike SMSRegisterTask, nothing is reported on a network error here.
        return new BasicNetResult(false);
    }

    @Override
    public String getHintText() {
        return LoginStringResolver.getString(R.string.login_b_nb_kjdl_regis);
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "common/sms/login/syncLogin.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();

        parameters.add(new BasicNameValuePair("channel", "208000201003"));
        parameters.add(new BasicNameValuePair("terminal", "APP"));
        parameters.add(new BasicNameValuePair("sysCode", "EBUY"));

        if (!TextUtils.isEmpty(source)) {
            parameters.add(new BasicNameValuePair("source", source));
        } else {
            parameters.add(new BasicNameValuePair("source", "257000000440"));
        }
        // A null or empty token is sent as "", so the parameter is always present and matches the
        // text used in the sign.
        parameters.add(new BasicNameValuePair("token", TextUtils.isEmpty(token) ? "" : token));

        try {
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                // The signed text is channel + sysCode + token + salt; no mobile number is sent or
                // signed in this request.
                parameters.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "YOUR_PRD_SIGN_SALT")));
            } else {
                parameters.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "YOUR_DEV_SIGN_SALT")));
            }

        } catch (Exception e) {
            SuningLog.e(this, e);
        }

        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // optBoolean yields false when "success" is missing or is not a boolean-like value, so
        // such replies take the failure branch.
        if (response.optBoolean("success")) {
            // Either cookie may be absent, and the log line then shows null for it.
            HttpCookie custnoCookie = SuningCaller.getInstance().getCookie("custno");
            HttpCookie custLevelCookie = SuningCaller.getInstance().getCookie("custLevel");
            SuningLog.i("custno cookie " + custnoCookie + " custLevelCookie " + custLevelCookie);
            // Each value is stored only when its cookie and value are non-null; otherwise the
            // previously stored preference is left untouched.
            if (custnoCookie != null && custnoCookie.getValue() != null) {
                SuningSP.getInstance().putPreferencesVal("logonCustnum", custnoCookie.getValue());
            }
            if (custLevelCookie != null && custLevelCookie.getValue() != null) {
                SuningSP.getInstance().putPreferencesVal("logonCustLevel", custLevelCookie.getValue());
            }

            reportSuccess();
            return new BasicNetResult(true, new SmsLoginResult(response));
        } else {
            reportErrorDetail("QuickLogin-zcjk-20002_", "not success", LoginStringResolver.getString(R.string.login_b_qjdl_register_errdetail1));
            // The failure carries the raw JSON response rather than a parsed model, unlike the
            // success path.
            return new BasicNetResult(false, response);
        }
    }

    @Override
    public String getTaskName() {
        return "com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SMSSyncLoginTask";
    }
}
