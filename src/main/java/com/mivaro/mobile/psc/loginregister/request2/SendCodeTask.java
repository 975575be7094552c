/*
 * Sends and checks an SMS verification code through app/sendandchecknew.do on the registration
 * host. A constructor fixes the mobile number, the scene, an optional SEND flag, and an optional
 * image code with its id. getRequestBody turns these into form fields, fetches both signing keys
 * from Jni, and adds an MD5 sign over the number, scene and key. parseSendResult maps the reply's
 * ret.code to success, to one of several fixed numeric result codes, or to code 800 with a
 * user-facing message.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发送并校验短信验证码接口
 */
public class SendCodeTask extends SuningJsonTask {
    /**
     * mobileNum and scene are sent as fields and also make up the signed text together with the
     * key.
     */
    private String mobileNum;
    private String scene;
    private String sendCode;
    private String imgCode;
    private String uuid;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject json = (JSONObject) result;
        return parseSendResult(json);
    }

    /**
     * sendCode stays null when isSendCode is false, so no sendCode field is sent; code and sid are
     * sent only when both are non-empty.
     */
    public SendCodeTask(String num, String type, boolean isSendCode, String code, String sid) {
        this.mobileNum = num;
        this.scene = type;
        if (isSendCode) {
            sendCode = "SEND";
        }
        imgCode = code;
        uuid = sid;
    }

    /**
     * Behaves like the five-argument form with no image code, so no imgCode or uuid field is ever
     * sent.
     */
    public SendCodeTask(String num, String type, boolean isSendCode) {
        this.mobileNum = num;
        this.scene = type;
        if (isSendCode) {
            sendCode = "SEND";
        }
        this.imgCode = null;
        this.uuid = null;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(SuningUrl.REG_SUNING_COM);
        buffer.append("app/sendandchecknew.do");
        return buffer.toString();
    }

    /**
     * Both keys are refilled from a new Jni instance on each getRequestBody call, just before the
     * sign is computed.
     */
    private String paramsKey;
    private String testParamsKey;

    @Override
    public List<NameValuePair> getRequestBody() {
        Jni jni = new Jni();
        paramsKey = jni.getParamsKey();
        testParamsKey = jni.getTestParamsKey();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobileNum", mobileNum));
        params.add(new BasicNameValuePair("scene", scene));
        // The two image fields go together: if either is empty, neither is sent.
        if (!TextUtils.isEmpty(imgCode) && !TextUtils.isEmpty(uuid)) {
            params.add(new BasicNameValuePair("imgCode", imgCode));
            params.add(new BasicNameValuePair("uuid", uuid));
        }
        if (!TextUtils.isEmpty(sendCode)) {
            params.add(new BasicNameValuePair("sendCode", sendCode));
        }
        try {
            // production host signs with the release key, other hosts with the test key
            if (SuningUrl.REG_SUNING_COM.contains("reg.store.example")) {
                // The sign is the MD5 of mobileNum, scene and the key joined with no separator.
                // For example, number 13800000000 and scene REG hash the text 13800000000REG
                // followed by the key.
                params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + paramsKey)));
            } else {
                params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + testParamsKey)));
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return params;
    }

    public SuningNetResult parseSendResult(JSONObject json) {
        SuningNetResult result = null;
        JSONObject retjson = json.optJSONObject("ret");
        String code = "";
        String msg = "";
        if (retjson == null) {
            result = new BasicNetResult(false);
        } else {
            code = retjson.optString("code");
            // COMPLETE in any case and R0000 both count as success; every other code falls through
            // the chain below in order.
            if (!TextUtils.isEmpty(code) && (("COMPLETE").equalsIgnoreCase(code) || "R0000".equals(code))) {
                result = new BasicNetResult(true);
            } else if (("cmf_online").equals(code) || ("E4700A05").equals(code) || ("E007_aliasNotNull").equals(code)) {
                // Known codes map to fixed result codes with an empty message: these three share
                // 794, and for example 3001 gives 798 while 3002 gives 797.
                result = new BasicNetResult(794, "");
            } else if ("cmf_offline".equals(code)) {
                result = new BasicNetResult(793, "");
            } else if ("cmf_cangrap".equals(code)) {
                result = new BasicNetResult(795, "");
            } else if ("VOICECOMPLETE".equals(code)) {
                result = new BasicNetResult(796, "");
            } else if ("3001".equals(code)) {
                result = new BasicNetResult(798, "");
            } else if ("3002".equals(code)) {
                result = new BasicNetResult(797, "");
            } else if ("1118".equals(code)) {
                result = new BasicNetResult(799, "");
            } else if ("E001_EPPAlaisExit".equals(code)) {
                result = new BasicNetResult(801, "");
            } else {

                // Every remaining code becomes result code 800, and these branches only pick its
                // message from string resources.
                if ("1104".equals(code) || "1105".equals(code) || "1106".equals(code) || "1109".equals(code)) {
                    msg = StringUtil.getString(R.string.act_register_error_5);
                } else if ("E001_commerceExit".equalsIgnoreCase(code)) {
                    msg = StringUtil.getString(R.string.act_logon_error_5);
                } else if ("05002".equals(code) || "05003".equals(code) || "06002".equals(code) || "06003".equals(code)) {
                    msg = StringUtil.getString(R.string.act_register_error_8);
                } else if ("05001".equals(code) || "06001".equals(code)) {

                    msg = StringUtil.getString(R.string.act_register_error_6);
                } else if ("E4700051".equals(code) || "E006_cardNoNull".equals(code) || "E001001".equals(code) || "E001002".equals(code) || "R0099".equals(code)) {
                    msg = StringUtil.getString(R.string.act_register_error_25);
                } else {
                    // Unknown codes use the server's msg and fall back to a generic resource
                    // string when it is empty; for example, an unlisted code with an empty msg
                    // yields 800 with act_register_error_13.
                    msg = retjson.optString("msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = StringUtil.getString(R.string.act_register_error_13);
                    }
                }
                result = new BasicNetResult(800, msg);
            }

        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error carries the framework errorType with an empty message.
        SuningNetResult result = new BasicNetResult(error.errorType, "");
        return result;
    }

}
