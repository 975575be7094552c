/*
 * Requests a verification code through the sendSmsYY endpoint, posting the same nine form fields
 * as SendSmsCodeTask. Outcomes are reported through BaseReportTask. parseResponse calls
 * reportSuccess for code SLR_SUC_0001 and returns success with no payload. Otherwise it calls
 * reportResponseError and returns a failure wrapping the JSON in ApiResultInfo. Network errors
 * arrive through parseError and give a failure with no payload.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.login.common.model.ApiResultInfo;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.task.BaseReportTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 4位语音验证码
 */
public class SendVoiceVerifyCodeTask extends BaseReportTask {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // Casts and forwards the body; it must be a JSONObject.
        return parseResponse((JSONObject) object);
    }

    /**
     * Same defaults as the SMS task: uuid, imgCode and sillerCode become empty strings unless a
     * constructor supplies them.
     */
    private String phone;
    private String uuid;
    private String imgCode;
    private String sillerCode;

    public SendVoiceVerifyCodeTask(String phone) {
        super();
        this.phone = phone;
        this.uuid = "";
        this.imgCode = "";
        this.sillerCode="";
    }

    public SendVoiceVerifyCodeTask(String phone, String uuid, String imgCode) {
        super();
        this.phone = phone;
        this.uuid = uuid;
        this.imgCode = imgCode;
        this.sillerCode="";
    }

    /**
     * Whenever sillerCode is given, uuid is fixed to "sillerVerifyCode" and imgCode is left empty.
     */
    public SendVoiceVerifyCodeTask(String phone,String sillerCode){
        super();
        this.phone = phone;
        this.uuid = "sillerVerifyCode";
        this.imgCode = "";
        this.sillerCode=sillerCode;
    }

    /**
     * Network failures give a failed result without ApiResultInfo, so callers can tell them apart
     * from server rejections.
     */
    @Override
    public SuningNetResult parseError(final SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 3315, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        return new BasicNetResult(false);
    }

    @Override
    public String getDescription() {
        return "会员线-登录-获取短信验证码接口(4位)";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3316, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return SuningUrl.REG_SUNING_COM + "smsLogin/sendSmsYY.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3317, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // Identical to SendSmsCodeTask's body: fixed values for type, rememberMe, sceneId and
        // smsCodeVersion, plus the four per-request fields.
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

    @Override
    public SuningNetResult parseResponse(JSONObject jsonRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonRoot}, this, patchRedirect, false, 3318, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        // jsonRoot must be non-null here; a missing code reads as an empty string and takes the
        // error path.
        String code = jsonRoot.optString("code");
        if ("SLR_SUC_0001".equals(code)) {
            // Success is reported before returning, and the result has no payload, unlike
            // SendSmsCodeTask, which returns sortNum.
            reportSuccess();
            return new BasicNetResult(true);
        }
        // Reports the server code under this tag prefix, passing the "msg" key name, before
        // wrapping the whole JSON for the caller.
        reportResponseError(jsonRoot, " Login-dxyz-20002_", code, "msg");
        return new BasicNetResult(false, new ApiResultInfo(jsonRoot));
    }

    @Override
    public String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.SendVoiceVerifyCodeTaskB";
    }
}
