/*
 * Sends a phone number and verification code to the registration service to check the code and
 * whether the number is unique, then turns the JSON reply into a pass or fail result carrying the
 * reply code and a token. The request holds the number, the code, a fixed scene value and an MD5
 * sign built from the number, sillerCode and a key obtained from Jni. Replies pass through
 * onNetResponse into parseResponse, which checks each layer in turn and returns an "othererror"
 * failure at the first missing one; network errors give "neterror" instead.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.task;

import android.text.TextUtils;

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

/**
 * 会员线-注册-校验验证码并校验唯一性
 */
public class CheckValcodeUniqueTask extends BaseAddressTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Casting null succeeds, so an empty reply reaches parseResponse and takes its null
        // branch.
        JSONObject result = (JSONObject) response;
        return parseResponse(result);
    }


    private String sillerCode;
    private String phoneNumber;
    private String verifyCode;

    /**
     * Argument order is number, sillerCode, code; sillerCode is never sent as its own field and
     * only feeds the sign.
     */
    public CheckValcodeUniqueTask(String phoneNumber, String sillerCode, String verifyCode) {
        this.phoneNumber = phoneNumber;
        this.sillerCode = sillerCode;
        this.verifyCode = verifyCode;
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        // 网络失败
        return new BasicNetResult(false, new RegisterResult("neterror", ""));
    }

    @Override
    protected String getTaskName() {
        return "\u4f1a\u5458\u7ebf-\u6ce8\u518c-\u6821\u9a8c\u9a8c\u8bc1\u7801\u5e76\u6821\u9a8c\u552f\u4e00\u6027";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/valcodeAndCheckUnique.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        Jni jni = new Jni();
        String key = jni.getParamsKey();
        String testKey = jni.getTestParamsKey();
        nameValuePairs.add(new BasicNameValuePair("mobileNum", phoneNumber));
        nameValuePairs.add(new BasicNameValuePair("code", verifyCode));
        nameValuePairs.add(new BasicNameValuePair("scene", "REG_NORMAL_EPP"));
        try {
            // production host signs with the release key, any other host with the test key
            if (SuningUrl.REG_SUNING_COM.contains("reg.shop.example")) {
                // For example, number 13800000000 with sillerCode ab signs the MD5 of the string
                // 13800000000ab followed by the key.
                nameValuePairs.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(phoneNumber + sillerCode + key)));
            } else {
                nameValuePairs.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(phoneNumber + sillerCode + testKey)));
            }
        } catch (Exception e) {
            // If hashing throws, the sign pair is left out, but the other three pairs are still
            // returned and sent.
            SuningLog.e(this, e);
        }
        return nameValuePairs;
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.ValcodeAndCheckUniqueTask";
    }

    @Override
    public SuningNetResult parseResponse(JSONObject json) {
        if (json == null) {
            reportDefaultFailure("reg-grzc-20004_");
            return new BasicNetResult(false, new RegisterResult("othererror", ""));
        }
        JSONObject retObj = json.optJSONObject("ret");
        JSONObject dataObj = json.optJSONObject("data");
        if (retObj == null) {
            reportFailure("reg-grzc-20004_", "ret null", "没有ret字段");
            return new BasicNetResult(false, new RegisterResult("othererror", ""));
        }
        String code = retObj.optString("code");
        // Stays "" when the reply has no data object; optString also gives "" when the token key
        // is absent.
        String token = "";
        if (dataObj != null) {
            token = dataObj.optString("token");
        }
        if (TextUtils.isEmpty(code)) {
            reportFailure("reg-grzc-20004_", "code null", "没有code字段");
            return new BasicNetResult(false, new RegisterResult("othererror", ""));
        }
        SuningNetResult netResult;
        // "COMPLETE" matches in any letter case while "R0000" must match exactly; either one
        // counts as success.
        if ("COMPLETE".equalsIgnoreCase(code) || "R0000".equals(code)) {
            netResult = new BasicNetResult(true, new RegisterResult(code, token));
        } else {
            // Any other code is reported along with the ret object's msg field and is still
            // returned with its token, so the caller can tell the different failure codes apart.
            reportJsonFailure(retObj, "reg-grzc-20004_", code, "msg");
            netResult = new BasicNetResult(false, new RegisterResult(code, token));
        }
        return netResult;
    }
}
