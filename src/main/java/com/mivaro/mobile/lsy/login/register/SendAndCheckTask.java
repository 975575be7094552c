/*
 * Sends or checks a verification code for a mobile number in a given scene, signing the request,
 * then sorts the reply into a success flag or one of several numeric result codes. A constructor
 * records the number, the scene, the send flag and an optional image captcha. getRequestBody reads
 * these, together with two keys fetched from the Jni helper, to build a signed form. parseResponse
 * maps the server's ret.code to BasicNetResult values that callers tell apart by number, and
 * onNetErrorResponse passes on the network error type. Each method defers to a patch when the
 * static instance hook reports one for its number.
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
import java.util.List;

import org.json.JSONObject;

public class SendAndCheckTask extends SuningJsonTask {
    /**
     * Both keys are fetched anew from Jni each time getRequestBody runs, not in a constructor;
     * only the one picked by host goes into the sign.
     */
    private String paramsKey;
    private String testParamsKey;

    /**
     * Constructor without captcha: imgCode and uuid stay null, so no captcha fields are sent.
     */
    public SendAndCheckTask(String mobileNum, String scene, boolean send) {
        this.mobileNum = mobileNum;
        this.scene = scene;
        // sendCode is set only when send is true; otherwise it stays null and getRequestBody
        // leaves the sendCode field out.
        if (send) {
            sendCode = "SEND";
        }
        imgCode = null;
        uuid = null;
    }

    private String mobileNum;
    private String scene;
    private String sendCode;
    private String imgCode;
    private String uuid;

    /**
     * Captcha variant; imgCode and uuid are sent only when both are non-empty.
     */
    public SendAndCheckTask(String mobileNum, String scene, boolean send,
                            String imgCode, String uuid) {
        this.mobileNum = mobileNum;
        this.scene = scene;
        if (send) {
            sendCode = "SEND";
        }
        this.imgCode = imgCode;
        this.uuid = uuid;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, instance, false, 15534, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return SuningUrl.REG_SUNING_COM + "app/sendandchecknew.do";
        }
    }

    /**
     * Static hook consulted by each PatchProxy.proxy call in this class, under method numbers
     * 15534 to 15537.
     */
    public static ChangeQuickRedirect instance;

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, instance, false, 15535, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        } else {
            final Jni jni = new Jni();
            paramsKey = jni.getParamsKey();
            testParamsKey = jni.getTestParamsKey();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("mobileNum", mobileNum));
            params.add(new BasicNameValuePair("scene", scene));
            // Captcha fields go as a pair: if either is null or empty, both are dropped. For
            // example, imgCode "ab12" with uuid "" sends neither.
            if (!(TextUtils.isEmpty(imgCode) || TextUtils.isEmpty(uuid))) {
                params.add(new BasicNameValuePair("imgCode", imgCode));
                params.add(new BasicNameValuePair("uuid", uuid));
            }
            if (!TextUtils.isEmpty(sendCode)) {
                params.add(new BasicNameValuePair("sendCode", sendCode));
            }
            // The sign is the MD5 of mobileNum, scene and the chosen key joined with no separator.
            // If hashing throws, the exception is logged and the body goes out with no sign field.
            try {
                // production host signs with the release key, any other host with the test key
                if (SuningUrl.REG_SUNING_COM.contains("reg.example"))
                    params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + paramsKey)));
                else
                    params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + testParamsKey)));
            } catch (Exception e) {
                SuningLog.e(this, e);
            }
            params.add(new BasicNameValuePair("terminal", "MOBILE"));
            params.add(new BasicNameValuePair("appVersion", LoginHelper.getAppVersion()));
            params.add(new BasicNameValuePair("ip", IpUtil.getIpAddress()));
            params.add(new BasicNameValuePair("dfpToken", DeviceInfoUtil2.getDfpToken()));
            // Detect is taken for the register scene, as in CheckShowTask.
            params.add(new BasicNameValuePair("detect", LoginHelper.getDetect(Collector.SCENE.REGISTER)));
            params.add(new BasicNameValuePair("channel", LoginConfig.CHANNEL));
            params.add(new BasicNameValuePair("appCode", LoginConfig.APP_CODE));
            return params;
        }
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, instance, false, 15536, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            SuningNetResult result;
            // A missing ret gives a plain failure; any ret that is present, even one without a
            // code, is mapped by the chain below.
            JSONObject retJson = response.optJSONObject("ret");
            if (null == retJson) {
                result = new BasicNetResult(false);
            } else {
                String code = retJson.optString("code");
                // COMPLETE in any case, or exactly R0000, means success. All other codes are
                // compared case-sensitively, except E001_commerceExit further down.
                if (!TextUtils.isEmpty(code)
                        && (("COMPLETE"
                        .equalsIgnoreCase(code) || ("R0000".equals(code))))) {
                    result = new BasicNetResult(true);
                } else if ("cmf_online"
                        .equals(code)
                        || "E4700A05"
                        .equals(code)
                        || "E007_aliasNotNull"
                        .equals(code)) {
                    // Results 793 to 799 and 801 carry an empty message, so callers branch on the
                    // number alone; several server codes can share one number, as the three here
                    // do.
                    result = new BasicNetResult(794, "");
                } else if ("cmf_offline"
                        .equals(code)) {
                    result = new BasicNetResult(793, "");
                } else if ("cmf_cangrap".equals(code)) {
                    result = new BasicNetResult(795, "");
                } else if ("VOICECOMPLETE"
                        .equals(code)) {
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
                    // Every remaining code, an empty one included, becomes result 800 with a
                    // message: a fixed string for the known code groups, otherwise the server's
                    // msg, otherwise a default. For example, code 1105 gives register_error_5; an
                    // unknown code with msg "busy" gives "busy", and with an empty msg gives
                    // register_error_13.
                    String msg;
                    if ("1104".equals(code)
                            || "1105"
                            .equals(code)
                            || "1106"
                            .equals(code)
                            || "1109"
                            .equals(code)) {
                        msg = StringResolver.getString(R.string.lsy_login_act_register_error_5);
                    } else if ("E001_commerceExit".equalsIgnoreCase(code)) {
                        msg = StringResolver.getString(R.string.lsy_login_act_logon_error_5);
                    } else if ("05002"
                            .equals(code)
                            || "05003"
                            .equals(code)
                            || "06002"
                            .equals(code)
                            || "06003"
                            .equals(code)) {
                        msg = StringResolver.getString(R.string.lsy_login_act_register_error_8);
                    } else if ("05001"
                            .equals(code)
                            || "06001"
                            .equals(code)) {
                        msg = StringResolver.getString(R.string.lsy_login_act_register_error_6);
                    } else if ("E4700051".equals(code) || "E006_cardNoNull".equals(code) || "E001001".equals(code) || "E001002".equals(code) || "R0099".equals(code)) {
                        msg = StringResolver.getString(R.string.lsy_login_act_register_error_25);
                    } else {
                        msg = retJson.optString("msg");
                        if (TextUtils.isEmpty(msg)) {
                            msg = StringResolver.getString(R.string.lsy_login_act_register_error_13);
                        }
                    }
                    result = new BasicNetResult(800, msg);
                }
            }
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, instance, false, 15537, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            // Unlike the other register tasks, a network failure is reported by its errorType
            // number with an empty message, so callers get a numeric code on this path too.
            return new BasicNetResult(error.errorType, "");
        }
    }
}
