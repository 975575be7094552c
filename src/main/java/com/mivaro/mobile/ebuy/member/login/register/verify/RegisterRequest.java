/*
 * Submits a registration and turns the reply into a BasicNetResult. Constructor values, plus a
 * token and grapFlag that must be set before getRequestBody runs, become form pairs. The pairs
 * are: alias, a fixed channel, verify code, scene, device id, an optional image code with its
 * uuid, the RSA-encrypted password, an MD5 sign and fixed or optional flags. On success the
 * reply's custNum is stored in preferences and four data fields are returned in a map. On failure
 * the return code is mapped to a string resource, falling back to the server's msg and then to a
 * default text. When a token was set, the failure result instead carries a Bundle with that
 * message and a token from the reply.
 */
package com.mivaro.mobile.ebuy.member.login.register.verify;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交注册请求
 *
 */
public class RegisterRequest extends BaseAddressTask {
    /**
     * These fields are set only through the constructors. getRequestBody reads them, and
     * parseResponse also reads verifyType.
     */
    private String aliasName;
    private String password;
    private String code;
    private String scene;
    private String imgCode;
    private String uuid;
    private String verifyType;
    /**
     * This stays null unless setToken is called. A non-empty token adds a token pair to the body
     * and makes a failure result carry a Bundle instead of a plain string.
     */
    private String token;
    /**
     * This defaults to false. When true, the body gets grapFlag=1.
     */
    private boolean grapFlag;

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResponse((JSONObject) object);
    }

    /**
     * Call this before the request body is built, because getRequestBody reads the field when it
     * runs.
     */
    public void setGrapFlag(boolean grapFlag) {
        this.grapFlag = grapFlag;
    }

    /**
     * Call this before the request is sent. It changes both the body and the shape of the failure
     * result.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The image code and uuid reach the server only if both are non-empty. If either is empty,
     * neither pair is sent.
     */
    public RegisterRequest(String aliasName, String password, String code, String scene, String imgCode, String uuid, String verifyType) {
        this.aliasName = aliasName;
        this.password = password;
        this.code = code;
        this.scene = scene;
        this.imgCode = imgCode;
        this.uuid = uuid;
        this.verifyType = verifyType;
    }

    /**
     * 不带图形验证码的注册
     */
    public RegisterRequest(String aliasName, String password, String code, String scene, String verifyType) {
        this.aliasName = aliasName;
        this.password = password;
        this.code = code;
        this.scene = scene;
        // Empty strings make the image-code check in getRequestBody fail, so no imgCode or uuid
        // pairs are added.
        this.imgCode = "";
        this.uuid = "";
        this.verifyType = verifyType;
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        // Network errors keep their errorType with an empty message, so callers must branch on the
        // type rather than on text.
        return new BasicNetResult(error.errorType, "");
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.register.task.SetPasswordTask";
    }

    @Override
    protected String getTaskName() {
        return PasswordRules.getStringRes(R.string.login_bps_taskname_regis_registernew2);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/registernew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // All three keys are fetched from Jni each time the body is built. passwordKey encrypts
        // the password, and one of the other two signs the request.
        Jni jni = new Jni();
        String paramsKey = jni.getParamsKey();
        String keyTest = jni.getTestParamsKey();
        String passwordKey = jni.getPasswordKey();

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("aliasName", aliasName));
        nameValuePairs.add(new BasicNameValuePair("channel", "208000202003"));
        nameValuePairs.add(new BasicNameValuePair("code", code));
        nameValuePairs.add(new BasicNameValuePair("scene", scene));
        nameValuePairs.add(new BasicNameValuePair("deviceId", LoginManager.getInstance().getDeviceId()));
        // Both values must be present. With imgCode "ab12" but an empty uuid, neither pair is
        // added.
        if (!TextUtils.isEmpty(imgCode) && !TextUtils.isEmpty(uuid)) {
            nameValuePairs.add(new BasicNameValuePair("imgCode", imgCode));
            nameValuePairs.add(new BasicNameValuePair("uuid", uuid));
        }
        try {
            // The password is never sent in plain form: it is RSA-encrypted with passwordKey
            // before being added.
            nameValuePairs.add(new BasicNameValuePair("password", SNEncryptionUtil.encryptRSA(password, passwordKey)));
            // 正式环境与测试环境使用不同的签名密钥
            if(SuningUrl.REG_SUNING_COM.contains("reg.shop.example")) {
                // The sign is the MD5 of aliasName, scene and the key joined as plain text. For
                // example, alias "u1" and scene "s" hash "u1s" followed by the key. The key is
                // chosen by which host REG_SUNING_COM contains.
                nameValuePairs.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(aliasName + scene + paramsKey)));
            }else {
                nameValuePairs.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(aliasName + scene + keyTest)));
            }
        } catch (Exception e) {
            // If encryption or hashing throws, the exception is only logged and the body is still
            // returned. Pairs added before the failure stay, and the password or sign pair may be
            // absent.
            SuningLog.e(this, e);
        }
        // smsFlag is always sent as "1", whatever verifyType is.
        nameValuePairs.add(new BasicNameValuePair("smsFlag", "1"));
        if (grapFlag) {
            nameValuePairs.add(new BasicNameValuePair("grapFlag", "1"));
        }
        // The token goes into the body only when non-empty, matching the same check in
        // parseResponse.
        if (!TextUtils.isEmpty(token)) {
            nameValuePairs.add(new BasicNameValuePair("token", token));
        }
        return nameValuePairs;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject jsonResponse) {
        SuningNetResult result;
        // A missing or non-object ret gives a failure result with no message or payload.
        JSONObject retObj = jsonResponse.optJSONObject("ret");

        if (retObj == null) {
            reportFailure("reg-grzc-10001_", "ret null", "ret字段为空");
            result = new BasicNetResult(false);
        } else {

            String returnCode = retObj.optString("code");

            // Two codes count as success: COMPLETE in any letter case, and R0000 matched exactly.
            if (!TextUtils.isEmpty(returnCode) && ("COMPLETE".equalsIgnoreCase(returnCode) || "R0000".equals(returnCode))) {
                JSONObject dataObjet = jsonResponse.optJSONObject("data");
                // This dereferences data directly. custNum is saved under logonCustnum only when
                // non-empty, so an empty value leaves any earlier stored one unchanged.
                String logonCustnum = dataObjet.optString("custNum");
                if (!TextUtils.isEmpty(logonCustnum)) {
                    SuningSP.getInstance().putPreferencesVal("logonCustnum", logonCustnum);
                }

                // optString turns missing fields into empty strings, so the map always holds these
                // four keys on success.
                Map<String, String> authenticationData = new HashMap<String,String>();
                String couponTicket = dataObjet.optString("couponTicket");
                String eppUrl = dataObjet.optString("eppUrl");
                String eppNewUrl = dataObjet.optString("eppNewUrl");
                String eppToken = dataObjet.optString("eppToken");
                authenticationData.put("couponTicket", couponTicket);
                authenticationData.put("eppUrl", eppUrl);
                authenticationData.put("eppNewUrl", eppNewUrl);
                authenticationData.put("eppToken", eppToken);

                reportSuccess();
                result = new BasicNetResult(true, authenticationData);
            } else {
                // The code is matched against fixed values in order and the first match wins. All
                // matches are case-sensitive except E001_commerceExit. Several codes share one
                // message: 1107 and 1110 give the same text, as do the groups in the first four
                // branches.
                String errorMessage;
                //注册失败的错误码处理
                if ("1104".equals(returnCode)
                        || "1105".equals(returnCode)
                        || "1106".equals(returnCode)
                        || "1109".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_5);
                }else if ("05002".equals(returnCode) || "05003".equals(returnCode) ||
                        "06002".equals(returnCode) || "06003".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_8);
                }else if (("05001").equals(returnCode) || ("06001").equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_6);
                }else if ("E4700051".equals(returnCode) || "E006_cardNoNull".equals(returnCode) ||
                        "E001001".equals(returnCode) || "E001002".equals(returnCode) ||
                        "R0099".equals(returnCode) || "E4700000".equals(returnCode) ||
                        "EI9999".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_25);
                }else if ("E001_commerceExit".equalsIgnoreCase(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_logon_error_5);
                } else if ("E4700451".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_29);
                } else if ("E4700443".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_logon_error_14);
                } else if ("E4700A05".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_30);
                } else if ("E4700464".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_31);
                } else if ("E4700N07".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_32);
                } else if ("E4700487".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_33);
                } else if ("srsapp1005".equals(returnCode)) {
                    // The same code gets email wording when verifyType is "2" and phone wording
                    // for any other value, including null.
                    if("2".equals(verifyType)){
                        errorMessage = PasswordRules.getStringRes(R.string.login_email_code_1005);
                    }else{
                        errorMessage = PasswordRules.getStringRes(R.string.login_phone_code_1005);
                    }
                } else if ("E4700A26".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_37);
                } else if ("cmf_offline".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_38);
                } else if ("cmf_online".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_39);
                } else if ("srsapp1001".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_verify_code_srsapp1001);
                } else if ("srsapp1002".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_verify_code_srsapp1002);
                } else if ("srsapp1003".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_verify_code_srsapp1003);
                } else if ("srsapp1004".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_verify_code_srsapp1004);
                } else if ("srsapp1006".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_40);
                } else if ("srsapp1007".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_41);
                } else if ("srsapp1018".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_42);
                } else if ("srsapp1019".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_43);
                } else if ("1101".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_validate_identifying_code_error);
                } else if ("1103".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_validate_identifying_code_abate);
                } else if ("1107".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_validate_identifying_code_failed);
                } else if ("1110".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_rebind_validate_identifying_code_failed);
                } else if ("1112".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_44);
                } else if ("1113".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_45);
                } else if ("1114".equals(returnCode)) {
                    errorMessage = PasswordRules.getStringRes(R.string.login_act_register_error_46);
                } else {
                    // For a code not listed above, the server's own msg is shown. If that is
                    // empty, a default resource text is used.
                    errorMessage = retObj.optString("msg");
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = PasswordRules.getStringRes(R.string.myebuy_act_register_error_13);
                    }
                }
                // The failure is reported with the raw return code and the message the user will
                // see.
                reportFailure("reg-grzc-20001_", returnCode, errorMessage);
                if (!TextUtils.isEmpty(token)) {
                    JSONObject failData = jsonResponse.optJSONObject("data");
                    // When data is missing, an empty token string is stored rather than null.
                    String t = failData == null ? "" : failData.optString("token");
                    // The Bundle carries errMsg and token, and a caller reading this result must
                    // expect a Bundle rather than a String.
                    Bundle bundle = new Bundle();
                    bundle.putString("errMsg",errorMessage);
                    bundle.putString("token",t);
                    result = new BasicNetResult(false, bundle);
                } else {
                    // Without a token, the failure result carries only the message string.
                    result = new BasicNetResult(false, errorMessage);
                }
            }
        }
        return result;
    }
}
