/*
 * Builds and interprets the registration request for an account alias. The constructors store the
 * user's input, and getRequestBody turns it into form pairs with an RSA-encrypted password and an
 * MD5 sign. onNetResponse hands the JSON reply to parseResponse, which yields either a success
 * result carrying a map of follow-up values or a failure result carrying a user-facing message.
 * Each overridden method first asks the patch proxy whether a replacement is installed and returns
 * that result if so. The key fields are filled only inside getRequestBody, so they stay null until
 * the body has been built.
 */
package com.mivaro.mobile.lsy.login.register;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import com.mivaro.mobile.lsy.base.util.IpUtil;
import com.mivaro.mobile.lsy.login.R;
import com.mivaro.mobile.lsy.login.config.LoginConfig;
import com.mivaro.mobile.lsy.login.helper.LoginHelper;
import com.mivaro.mobile.lsy.login.utils.StringResolver;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RegisterTask extends SuningJsonTask {
    /**
     * Passed to each PatchProxy.proxy call below so that an installed patch can supply that
     * method's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys read from Jni on every getRequestBody call; paramsKey or testParamsKey salts the sign,
     * depending on the registration host.
     */
    private String paramsKey, testParamsKey;

    private String passwordKey;

    /**
     * Registration input as given to the constructors; imgCode and uuid are optional and are sent
     * only when both are non-empty.
     */
    private String aliasName, password, code, imgCode, uuid, scene;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The cast assumes the transport delivers a JSONObject; any other type throws
        // ClassCastException here.
        JSONObject param = (JSONObject) jsonObject;
        return this.parseResponse(param);
    }

    public RegisterTask(String aliasName, String password, String code, String scene, String imgCode, String uuid) {
        this.aliasName = aliasName;
        this.password = password;
        this.code = code;
        this.scene = scene;
        this.imgCode = imgCode;
        this.uuid = uuid;
    }
    /**
     * Variant without an image challenge: imgCode and uuid become empty strings, so getRequestBody
     * leaves both pairs out.
     */
    public RegisterTask(String aliasName, String password, String code, String scene) {
        this.aliasName = aliasName;
        this.password = password;
        this.code = code;
        this.scene = scene;
        this.imgCode = "";
        this.uuid = "";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // If an installed patch claims this method, its value is returned and the URL below is
        // never built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15551, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return SuningUrl.REG_SUNING_COM + "app/registernew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15552, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keys are re-read from native code each time the body is built, not at construction, so
        // the key fields hold whatever the latest call returned.
        Jni jni = new Jni();
        paramsKey = jni.getParamsKey();
        testParamsKey = jni.getTestParamsKey();
        passwordKey = jni.getPasswordKey();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("aliasName", aliasName));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("scene", scene));
        String deviceId = LoginHelper.getDeviceId();
        params.add(new BasicNameValuePair("deviceId", deviceId));
        // Both values must be present, or neither pair is added; for example, imgCode "ab12" with
        // uuid "" sends neither.
        if (!TextUtils.isEmpty(imgCode) && !TextUtils.isEmpty(uuid)) {
            params.add(new BasicNameValuePair("imgCode", imgCode));
            params.add(new BasicNameValuePair("uuid", uuid));
        }
        try {
            // If the encryption here or the MD5 below throws, the exception is only logged and the
            // remaining pairs are still added, so the body then lacks the password pair, the sign
            // pair, or both.
            params.add(new BasicNameValuePair("password", SNEncryptionUtil.encryptRSA(password, passwordKey)));
            // The sign is the MD5 of aliasName + scene + key joined with no separator: alias "a"
            // and scene "REG" hash "aREG" followed by the key. The key chosen depends on whether
            // the configured registration host contains the string checked here.
            if (SuningUrl.REG_SUNING_COM.contains("reg.mivaro.com")) {
                params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(aliasName + scene + paramsKey)));
            } else {
                params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(aliasName + scene + testParamsKey)));
            }

        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        params.add(new BasicNameValuePair("terminal", "MOBILE"));
        params.add(new BasicNameValuePair("appVersion", LoginHelper.getAppVersion()));
        params.add(new BasicNameValuePair("ip", IpUtil.getIpAddress()));
        params.add(new BasicNameValuePair("dfpToken", DeviceInfoUtil2.getDfpToken()));
        params.add(new BasicNameValuePair("detect", LoginHelper.getDetect(Collector.SCENE.REGISTER)));
        params.add(new BasicNameValuePair("channel", LoginConfig.channel));
        params.add(new BasicNameValuePair("appCode", LoginConfig.appCode));
        return params;
    }

    /**
     * Success requires a ret object whose code equals COMPLETE, ignoring case. A missing ret
     * yields a failure with no message.
     */
    public SuningNetResult parseResponse(JSONObject param) {
        SuningNetResult result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 15553, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        JSONObject ret = param.optJSONObject("ret");
        if (ret == null) {
            result = new BasicNetResult(false);
        } else {
            String code = ret.optString("code");
            if (!TextUtils.isEmpty(code) && "COMPLETE".equalsIgnoreCase(code)) {
                JSONObject data = param.optJSONObject("data");
                // A missing data object is treated like empty fields: custNum becomes "" and the
                // user info is left unchanged.
                String custNum = data == null ? "" : data.optString("custNum");
                if (!TextUtils.isEmpty(custNum)) {
                    // The new customer number is written as both the current and the last-used
                    // number on the shared user info.
                    AppContext.getInstance().getUserService().getUserInfo().setSnCustNum(custNum);
                    AppContext.getInstance().getUserService().getUserInfo().setLastCustNum(custNum);
                }
                // All four keys are always put, with "" when data or the field is absent, so no
                // entry in the result map is null.
                Map<String, String> map = new HashMap<>();
                String couponTicket = (data == null ? "" : data.optString("couponTicket"));
                String eppUrl = (data == null ? "" : data.optString("eppUrl"));
                String eppNewUrl = (data == null ? "" : data.optString("eppNewUrl"));
                String eppToken = data == null ? "" : data.optString("eppToken");

                map.put("couponTicket", couponTicket);
                map.put("eppUrl", eppUrl);
                map.put("eppNewUrl", eppNewUrl);
                map.put("eppToken", eppToken);
                result = new BasicNetResult(true, map);
            } else {
                // Known codes map to local string resources. Codes are compared case-sensitively,
                // except COMPLETE and E001_commerceExit.
                String errorMsg;
                if ("1104".equals(code) || "1105".equals(code) ||"1106".equals(code) || "1109".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_5);
                } else if ("E001_commerceExit".equalsIgnoreCase(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_logon_error_5);
                } else if ("05002".equals(code) || "05003".equals(code) || "06002".equals(code) || "06003".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_8);
                } else if ("05001".equals(code) || "06001".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_6);
                } else if ("E4700051".equals(code) || "E006_cardNoNull".equals(code) || "E001001".equals(code) || "E001002".equals(code)
                        || "R0099".equals(code) || "E4700000".equals(code) || "EI9999".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_25);
                } else if ("E4700451".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_29);
                } else if ("E4700443".equals(code)) {
                    errorMsg= StringResolver.getString(R.string.lsy_login_act_logon_error_14);
                } else if ("E4700A05".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_30);
                } else if ("E4700464".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_31);
                } else if ("E4700N07".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_32);
                } else if ("E4700487".equals(code)) {
                    errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_33);
                } else {
                    // Unlisted codes, including an empty code, use the server's msg and fall back
                    // to a generic resource when msg is empty; for example, code "" with no msg
                    // gives register_error_13.
                    errorMsg = ret.optString("msg");
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = StringResolver.getString(R.string.lsy_login_act_register_error_13);
                    }
                }
                result = new BasicNetResult(false, errorMsg);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15554, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Transport failures keep the error's type and carry an empty message, whereas a coded
        // failure from parseResponse always carries text.
        return new BasicNetResult(error.errorType, "");
    }
}
