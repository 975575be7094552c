/*
 * Performs a third-party login by sending the provider's authorization code to the passport login
 * endpoint and turning the reply into a success or failure result. The constructor stores the code
 * and provider and picks a task name by provider. getRequestBody then builds the form, adding
 * location only when a location service exists, plus a service URL that points at a member-info
 * endpoint. parseResponse accepts any one of three success signals. On failure it reports a
 * message mapped from errorCode, and the result carries a UnionLoginInfo parsed from the same
 * reply so the caller can go on to binding.
 */
package com.mivaro.mobile.ebuy.member.login.unionLogin.task;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.unionLogin.model.UnionLoginInfo;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方联合登录，账号与支付宝、微信、易付宝、QQ关联登录
 */
public class UnionLoginTask extends BaseAddressTask {
    /**
     * Both fields are set once in the constructor and sent as the code and oauth_provider form
     * fields.
     */
    private String authCode;
    private String oauthProvider;

    @Override
    protected SuningNetResult createErrorResult(SuningNetError errorInfo) {
        // The error result keeps only the message text of the network error, not its code.
        return new BasicNetResult(errorInfo.getMessage());
    }

    @Override
    protected String getTaskName() {
        return "";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/login";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The form always has six fixed fields and the service URL, and may also carry lotAndLat.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("oauth_provider", oauthProvider));
        params.add(new BasicNameValuePair("code", authCode));
        params.add(new BasicNameValuePair("viewType", "json"));
        //自动登录
        params.add(new BasicNameValuePair("rememberMe", "true"));
        params.add(new BasicNameValuePair("rememberMeType", "app"));
        params.add(new BasicNameValuePair("client", "app"));

        //定位服务为空时不传经纬度
        if (LoginManager.getInstance().getLocationService() != null) {
            String lotAndLat = LoginManager.getInstance().getLocationService().getLongitude() + "," + LoginManager.getInstance().getLocationService().getLatitude();
            params.add(new BasicNameValuePair("lotAndLat", lotAndLat));
        }

        // The service value is the auth host plus "asc/auth?targetUrl=", followed by the
        // member-info endpoint URL appended as-is.
        StringBuilder builder = new StringBuilder();
        builder.append(SuningUrl.AQ_SUNING_COM)
                .append("asc/auth?targetUrl=");

        //按环境选择会员信息地址
        if ("".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append("msi-web/api/member/queryMemberBaseInfo.do");
        } else {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append("api/member/queryMemberBaseInfo.do");
        }

        params.add(new BasicNameValuePair("service", builder.toString()));

        return params;
    }

    /**
     * 初始化第三方联合登录网络请求任务
     *
     * @param authCode      授权码
     * @param oauthProvider 授权类型
     */
    public UnionLoginTask(String authCode, String oauthProvider) {
        this.authCode = authCode;
        this.oauthProvider = oauthProvider;
        // A switch on a String throws NullPointerException when oauthProvider is null. Any
        // provider other than the three listed, including an unknown one, gets the
        // login_b_nb_lhdl_zfblogin name.
        switch (oauthProvider) {
            case "AppWeixinProvider":
                setTaskName(PasswordRules.getStringRes(R.string.login_b_nb_lhdl_wxlogin));
                break;
            case "EppProvider":
                setTaskName(PasswordRules.getStringRes(R.string.login_b_nb_lhdl_yfblogin));
                break;
            case "AppQQProvider":
                setTaskName(PasswordRules.getStringRes(R.string.login_b_nb_lhdl_qqlogin));
                break;
            default:
                setTaskName(PasswordRules.getStringRes(R.string.login_b_nb_lhdl_zfblogin));
                break;
        }
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        // The cast assumes the network layer hands over a JSONObject; any other type throws
        // ClassCastException here.
        return parseResponse((JSONObject) result);
    }

    @Override
    public SuningNetResult parseResponse(JSONObject resultJson) {
        SuningNetResult result;
        //返回0表示请求成功
        int code = resultJson.optInt("res_code", -1);
        boolean success = resultJson.optBoolean("success", false);//登录接口返回状态
        String loginStatus = "-1";//会员接口返回的登录状态，默认为不确定
        if ("1".equals(resultJson.optString("code", "-1"))) {
            JSONArray array;
            // A missing data array, an empty array or a non-object first element throws
            // JSONException. The exception is only logged, and loginStatus stays "-1".
            try {
                array = resultJson.getJSONArray("data");
                JSONObject object = array.getJSONObject(0);
                loginStatus = object.optString("status");
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }
        if (code == 0 || success || "1".equals(loginStatus)) {
            reportSuccess();
            result = new BasicNetResult(true);
        } else {
            // An absent errorCode becomes an empty string from optString, which is then passed to
            // the mapper.
            String errorCode = resultJson.optString("errorCode");
            reportFailure("", errorCode, mapLoginError(errorCode));
            // Only failed results carry account data, such as needBindPhone, ticket and snapshotId
            // for binding; successful results carry none.
            result = new BasicNetResult(false, new UnionLoginInfo(resultJson));
        }
        return result;
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.unionLogin.task.UnionLoginTask";
    }

    /**
     * 转换登录错误码
     */
    private String mapLoginError(String errorCode) {
        // Only lockedBySelf is compared case-sensitively. The four risk-related codes are caught
        // here, so they never reach mapLogonError and its messages.
        if ("lockedBySelf".equals(errorCode)) {
            return PasswordRules.getStringRes(R.string.login_fail_dialog_content_hint);
        } else if ("highRiskAccount".equalsIgnoreCase(errorCode) || "suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            return "";
        } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
            return "";
        } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
            return "";
        } else {
            return mapLogonError(errorCode);
        }
    }

    /**
     * 转换登录错误码
     */
    private String mapLogonError(String logonCode) {
        // The checks run top to bottom and the first match wins, all ignoring case. For example,
        // "BADPASSWORD.MSG2" maps to login_act_logon_error_12, and any unmatched code falls
        // through to login_flight_info_pay_error.
        if ("".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_register_error_35);
        } else if ("".equalsIgnoreCase(logonCode) || "".equalsIgnoreCase(logonCode)
                || "".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_21);
        } else if ("".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_3);
        } else if ("".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_5);
        } else if ("".equalsIgnoreCase(logonCode) || "".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_6);
        } else if ("".equalsIgnoreCase(logonCode) || "".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_7);
        } else if ("".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_8);
        } else if ("".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_9);
        } else if ("".equalsIgnoreCase(logonCode) || "badPassword.msg1".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_4);
        } else if ("serviceNotAvailable".equalsIgnoreCase(logonCode) || "unsupportedCredentials".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_11);
        } else if ("badPassword.msg2".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_12);
        } else if ("badVerifyCode".equalsIgnoreCase(logonCode) || "needVerifyCode".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_13);
        } else if ("lockedByManual".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_14);
        } else if ("lockedBySystem".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_19);
        } else if ("uncategorized".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_15);
        } else if ("badPwdOfNotBindingMemberCard.msg1".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_16);
        } else if ("badPwdOfNotBindingMemberCard.msg2".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_17);
        } else if ("sopSuspiciousLogin".equalsIgnoreCase(logonCode) || "sopSuspectedHighRiskAccount".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_25);
        } else if ("noAliasName".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_27);
        } else if ("hkAccountNotAvailable".equalsIgnoreCase(logonCode)) {
            return PasswordRules.getStringRes(R.string.login_act_logon_error_hk);
        } else {
            return PasswordRules.getStringRes(R.string.login_flight_info_pay_error);
        }
    }
}
