/*
 * Asks the server to send an SMS verification code to a phone number, optionally with
 * image-captcha or sillerCode data. The constructors fill the fields that getRequestBody posts as
 * nine form parameters to the sendSms endpoint. parseResponse turns code SLR_SUC_0001 into success
 * and any other code into a failure.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.login.common.model.ApiResultInfo;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取短信验证码
 */
public class SendSmsCodeTask extends SuningJsonTask {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // Hands the body straight to parseResponse, which needs a non-null JSONObject.
        return parseResponse((JSONObject) object);
    }

    /**
     * uuid, imgCode and sillerCode default to empty strings, so every request still sends all
     * three keys.
     */
    private String phone;
    private String uuid;
    private String imgCode;
    private String sillerCode;

    /**
     * Phone-only form: no captcha data is sent.
     */
    public SendSmsCodeTask(String phone) {
        super();
        this.phone = phone;
        this.uuid = "";
        this.imgCode = "";
        this.sillerCode="";
    }

    /**
     * Image-captcha form: uuid and imgCode are passed through unchanged, and sillerCode stays
     * empty.
     */
    public SendSmsCodeTask(String phone, String uuid, String imgCode) {
        super();
        this.phone = phone;
        this.uuid = uuid;
        this.imgCode = imgCode;
        this.sillerCode="";
    }

    /**
     * sillerCode form: uuid is fixed to the literal "sillerVerifyCode" and imgCode is left empty.
     */
    public SendSmsCodeTask(String phone,String sillerCode){
        super();
        this.phone = phone;
        this.uuid = "sillerVerifyCode";
        this.imgCode = "";
        this.sillerCode=sillerCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3311, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // This endpoint differs from the one SendVoiceVerifyCodeTask posts the same fields to.
        return SuningUrl.REG_SUNING_COM + "smsLogin/sendSms.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3312, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // The fixed values (type "2", rememberMe "true", sceneId "logonImg", smsCodeVersion "1.0")
        // match those sent by SendVoiceVerifyCodeTask and VerifyCodeLoginTask; only phone, uuid,
        // imgCode and sillerCode vary from request to request.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phoneNumber", this.phone));
        params.add(new BasicNameValuePair("type", "2"));
        params.add(new BasicNameValuePair("targetUrl", ""));
        params.add(new BasicNameValuePair("rememberMe", "true"));
        params.add(new BasicNameValuePair("sceneId", "logonImg"));
        params.add(new BasicNameValuePair("uuid", this.uuid));
        params.add(new BasicNameValuePair("imgCode", this.imgCode));
        params.add(new BasicNameValuePair("sillerCode", this.sillerCode));
        params.add(new BasicNameValuePair("smsCodeVersion", "1.0"));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 3313, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // jsonObject must be non-null. On success the payload is the Integer sortNum, which optInt
        // gives as 0 when absent. Otherwise the whole JSON is wrapped in a ApiResultInfo.
        return "SLR_SUC_0001".equals(jsonObject.optString("code")) ?
                new BasicNetResult(true, Integer.valueOf(jsonObject.optInt("sortNum"))) : new BasicNetResult(false, new ApiResultInfo(jsonObject));
    }

    @Override
    public SuningNetResult onNetErrorResponse(final SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 3314, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A network failure carries no ApiResultInfo, unlike a server-side failure.
        return new BasicNetResult(false);
    }
}
