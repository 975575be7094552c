/*
 * Sends a request with no body parameters to the register host's app/checkshow.do and turns the
 * JSON reply into a BasicNetResult whose flag is true only when ret.code equals COMPLETE, ignoring
 * case. Each outcome is also passed to reportSuccess or reportFailure.
 */
package com.mivaro.mobile.ebuy.member.login.register.verify;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询注册是否需要显示验证码
 */
public class CheckNeedVerifyCodeRequest extends BaseAddressTask {

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // The framework is expected to hand over the parsed reply as a JSONObject. Any other type
        // makes this cast throw ClassCastException.
        return parseResponse((JSONObject) object);
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        // A network error keeps only its message text. The error type is dropped here, unlike in
        // RegisterRequest.
        return new BasicNetResult(error.getMessage());
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.register.task.CheckNeedVerifyCodeTask";
    }

    @Override
    protected String getTaskName() {
        return PasswordRules.getStringRes(R.string.login_reg_fk);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/checkshow.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returning null means the request is sent with no form parameters.
        return null;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject jsonResponse) {
        SuningNetResult result;
        // optJSONObject gives null both when ret is absent and when it is not an object, so both
        // cases take the failure branch.
        JSONObject retObj = jsonResponse.optJSONObject("ret");

        if (retObj == null) {
            reportFailure("reg-grzc-10001_", "ret null", "json没有ret字段");
            result = new BasicNetResult(false);
        } else {

            // optString returns an empty string when code is missing, so a missing code is
            // reported as a failure.
            String returnCode = retObj.optString("code");

            if (!TextUtils.isEmpty(returnCode) && "COMPLETE".equalsIgnoreCase(returnCode)) {
                reportSuccess();
                result = new BasicNetResult(true);
            } else {
                reportFailure("reg-grzc-20001", "code value not complete", "code字段值非COMPLETE");
                result = new BasicNetResult(false);
            }
        }
        return result;
    }
}
