/*
 * Logs in with an SMS verification code by posting the phone number, the captcha data and the
 * received code to the checkLoginAccount endpoint. Only the codes SLR_ERR_0005 and SLR_ERR_0006
 * count as success, which parseResponse reports through reportSuccess. Every other code is
 * reported as a response error. Network errors come through parseError and return a failure
 * without any payload.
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

/*
1.	接口名称：验证码登录
2.	接口说明：
根据用户填写的短信验证码登录。
3.	发送方式：POST
4.	入参：
    字段名称	变量名	注释
    手机号	phoneNumber	发送验证码的登录手机号
    验证码类型	type	获取验证码类型（固定值：2）
    跳转url	targetUrl
    自动登录	rememberMe	是否自动登录
    场景	sceneId
    uuid	uuid
    图形验证码	imgCode
    验证码	smsCode	手机收到的短信验证码
    验证码版本号	smsCodeVersion	验证码版本号
5.	返回值：
    字段名称	变量名	类型	注释
    code	code	String	返回码
    msg	msg	String	消息内容
 */

/**
 * 验证码登录
 */
public class VerifyCodeLoginTask extends BaseReportTask {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // Forwards the body; parseResponse needs it to be non-null.
        return parseResponse((JSONObject) object);
    }

    private String phone;
    private String uuid;
    private String imgCode;
    private String sillerCode;
    private String smsCode;

    /**
     * Unlike the code-request tasks, no field has a default: each value is stored exactly as
     * given, with no empty-string fallback.
     */
    public VerifyCodeLoginTask(String phone, String uuid, String imgCode, String sillerCode, String smsCode) {
        super();
        this.phone = phone;
        this.uuid = uuid;
        this.imgCode = imgCode;
        this.sillerCode = sillerCode;
        this.smsCode = smsCode;
    }

    @Override
    public SuningNetResult parseError(final SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 3323, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A network failure carries no ApiResultInfo, unlike a server-side failure.
        return new BasicNetResult(false);
    }

    @Override
    public String getDescription() {
        return "会员线-登录-短信验证码登录";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3324, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same base URL as the code-request tasks, but a different path.
        return SuningUrl.REG_SUNING_COM + "smsLogin/checkLoginAccount.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3325, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // The same nine fields as the code-request tasks, plus smsCode.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phoneNumber", this.phone));//手机号
        params.add(new BasicNameValuePair("type", "2"));//验证码类型（固定值：2）
        params.add(new BasicNameValuePair("targetUrl", ""));//跳转url
        params.add(new BasicNameValuePair("rememberMe", "true"));//自动登录
        params.add(new BasicNameValuePair("sceneId", "logonImg"));//场景
        params.add(new BasicNameValuePair("uuid", this.uuid));//uuid
        params.add(new BasicNameValuePair("imgCode", this.imgCode));//图形验证码
        params.add(new BasicNameValuePair("sillerCode", this.sillerCode));//验证码
        params.add(new BasicNameValuePair("smsCode", this.smsCode));//手机收到的短信验证码
        params.add(new BasicNameValuePair("smsCodeVersion", "1.0"));//验证码版本号
        return params;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject jsonRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonRoot}, this, patchRedirect, false, 3326, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        // A missing code reads as "" and so takes the failure path.
        String code = jsonRoot.optString("code");
        // Only these two codes count as success. For example, "SLR_SUC_0001", the success code of
        // the send tasks, goes to the failure branch here.
        if ("SLR_ERR_0005".equals(code) || "SLR_ERR_0006".equals(code)) {
            reportSuccess();
            // The success result also carries the ApiResultInfo, so callers read code and msg on
            // both paths.
            return new BasicNetResult(true, new ApiResultInfo(jsonRoot));
        }
        // Reports the server code with this tag before returning the failure.
        reportResponseError(jsonRoot, "Login-dxdl-20001_", code, "msg");
        return new BasicNetResult(false, new ApiResultInfo(jsonRoot));
    }

    @Override
    public String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.VerifyCodeLoginTaskB";
    }
}
