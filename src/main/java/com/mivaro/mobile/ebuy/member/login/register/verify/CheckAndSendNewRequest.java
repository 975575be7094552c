/*
 * Requests or checks an SMS verification code for a mobile number under a caller-chosen scene and
 * maps the reply to a result the caller can branch on. The constructors set the number, the scene,
 * whether to send sendCode=SEND, and optionally an image code with its uuid. getRequestBody signs
 * mobileNum+scene with a production or test key picked by the registration host and always appends
 * smsFlag=1. parseResponse turns each server code into success, a dedicated numeric result code,
 * or code 800 with a message to display.
 */
package com.mivaro.mobile.ebuy.member.login.register.verify;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckAndSendNewRequest extends BaseAddressTask {
    /**
     * sendCode stays null unless the constructor flag is true, and getRequestBody leaves the field
     * out when it is empty.
     */
    private String mobileNum, scene, sendCode,imgCode,uuid;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    /**
     * imgCode and uuid may be null; they reach the body only when both are non-empty.
     */
    public CheckAndSendNewRequest(String phoneNum, String scene, boolean isSendCode,String imgCode,String uuid) {
        mobileNum = phoneNum;
        this.scene = scene;
        if (isSendCode) {
            sendCode = "SEND";
        }
        this.imgCode=imgCode;
        this.uuid=uuid;
    }

    /**
     * Setting the image fields to null makes getRequestBody skip them, so this request carries no
     * image check.
     */
    public CheckAndSendNewRequest(String phoneNum, String scene, boolean isSendCode){
        mobileNum = phoneNum;
        this.scene = scene;
        if (isSendCode) {
            sendCode = "SEND";
        }
        this.imgCode=null;
        this.uuid=null;
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        // The error's own errorType is passed on so the caller can tell which network failure
        // occurred; the message is always the generic register error.
        return new BasicNetResult(error.errorType, PasswordRules.getStringRes(R.string.login_act_register_error_25));
    }

    @Override
    protected String getTaskName() {
        return PasswordRules.getStringRes(R.string.login_bps_taskname_regis_sendandchecknew2);
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.register.task.CheckAndSendNewTask";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/sendandchecknew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        Jni mjni = new Jni();
        String paramsKey = mjni.getParamsKey();
        String testParamsKey = mjni.getTestParamsKey();
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("mobileNum", mobileNum));
        nvps.add(new BasicNameValuePair("scene", scene));
        // If only one of the pair is present, neither is sent.
        if(!TextUtils.isEmpty(imgCode)&&!TextUtils.isEmpty(uuid)){
            nvps.add(new BasicNameValuePair("imgCode", imgCode));
            nvps.add(new BasicNameValuePair("uuid", uuid));
        }
        if (!TextUtils.isEmpty(sendCode)) {
            nvps.add(new BasicNameValuePair("sendCode", sendCode));
        }
        try {
            // production host signs with the release key, any other host with the test key
            if (SuningUrl.REG_SUNING_COM.contains("reg.mivaro.com")) {
                // The sign covers only mobileNum, scene and the key; imgCode, uuid, sendCode and
                // smsFlag are not part of it.
                nvps.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + paramsKey)));
            } else {
                nvps.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + testParamsKey)));
            }
        } catch (Exception e) {
            // A hashing failure is logged and the body goes out without a sign field.
            SuningLog.e(this, e);
        }
        // Added after the try block, so smsFlag is present in every body, even when signing
        // failed.
        nvps.add(new BasicNameValuePair("smsFlag", "1"));

        return nvps;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult result = null;
        // A missing or non-object entry yields null; the failure is reported with empty fields and
        // the result carries no message.
        final JSONObject root = response.optJSONObject("");
        if (root == null) {
            reportFailure("", "", "");
            result = new BasicNetResult(false);
        } else {
            String code = root.optString("code");
            // COMPLETE is matched ignoring case, so any casing counts as success.
            if (!TextUtils.isEmpty(code) && ("COMPLETE".equalsIgnoreCase(code) ||
                    "".equals(code))) {
                reportSuccess();
                result = new BasicNetResult(true);
            } else if ("srsapp1018".equals(code) || "srsapp1019".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(802, "");
            } else if ("cmf_online".equals(code) || "".equals(code) || "E007_aliasNotNull".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(794, "");
            } else if ("cmf_offline".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(793, "");
            } else if ("cmf_cangrap".equals(code)) {
                reportJsonFailure(root, "", code, "");
                // cmf_cangrap is the only numbered case that also carries a localized message.
                result = new BasicNetResult(795, PasswordRules
                        .getStringRes(R.string.login_act_register_error_36));
            } else if ("VOICECOMPLETE".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(796, "");
            } else if ("3001".equals(code) || "10001".equals(code)
                    || "03001".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(798, "");
            } else if ("3002".equals(code) || "10002".equals(code)
                    || "03002".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(797, "");
            } else if ("1118".equals(code) || "srsapp1020".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(799, "");
            } else if ("E001_EPPAlaisExit".equals(code)) {
                reportJsonFailure(root, "", code, "");
                result = new BasicNetResult(801, "");
            } else {
                // Any other code ends in result code 800 with a message, so the caller only needs
                // to display it.
                String msg;
                // These four codes share one localized register error string.
                if ("1104".equals(code) || "1105".equals(code) || "1106".equals(code) || "1109".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_act_register_error_5);
                } else if ("E001_commerceExit".equalsIgnoreCase(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_act_logon_error_5);
                } else if ("05002".equals(code) || "05003".equals(code) || "06002".equals(code)
                        || "06003".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_act_register_error_8);
                } else if ("05001".equals(code) || "06001".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_act_register_error_6);
                } else if ("".equals(code)
                        || "E006_cardNoNull".equals(code)
                        || "".equals(code)
                        || "".equals(code)
                        || "".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_act_register_error_25);
                } else if ("91001".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_get_voice_verify_code_time_used_up);
                } else if ("srsapp1001".equals(code)) {
                    msg = PasswordRules
                            .getStringRes(R.string.login_rebind_verify_code_srsapp1001);
                } else if ("srsapp1002".equals(code)) {
                    msg = PasswordRules
                            .getStringRes(R.string.login_rebind_verify_code_srsapp1002);
                } else if ("srsapp1004".equals(code)) {
                    msg = PasswordRules
                            .getStringRes(R.string.login_rebind_verify_code_srsapp1004);
                } else if ("srsapp1003".equals(code)) {
                    msg = PasswordRules
                            .getStringRes(R.string.login_rebind_verify_code_srsapp1003);
                } else {
                    // Unrecognized codes show the server's msg text, falling back to a generic
                    // error string when it is missing or empty.
                    msg = root.optString("msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = PasswordRules.getStringRes(R.string.myebuy_act_register_error_13);
                    }
                }
                // Unlike the numbered branches above, this path reports the code and message
                // without the raw JSON.
                reportFailure("", code, msg);
                // 800 marks every failure that carries display text, so the same number can arrive
                // with many different messages.
                result = new BasicNetResult(800, msg);
            }
        }

        return result;
    }
}
