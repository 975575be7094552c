/*
 * Logs in through login/mall/srcAccount.tk under the base URL by posting userId, password, imei
 * and companyCode as form fields, and returns the parsed login bean. handleResponse lets the base
 * task see the reply, maps it with GsonHelper, and reports success only for code 000000. The
 * payload is the LoginResponseBean, or, when mapping gives null, a BaseRespBean holding the raw
 * code and msg.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Desc：登录接口
 */
public class SrcAccountLoginTask extends BaseJsonTask {

    /**
     * Only getRequestBody reads these four fields, and each becomes one form field of the same
     * name.
     */
    private String userId;//用户ID
    private String password;//密码
    private String imei;//App标识
    private String companyCode;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject json = (JSONObject) result;
        return handleResponse(json);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.BASE_URL).append("login/mall/srcAccount.tk");
        return sb.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        // Unlike the snAccount login, this body carries the password and company code and has no
        // platform or customer-number fields.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("imei", imei));
        params.add(new BasicNameValuePair("companyCode", companyCode));//公司Code
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        SuningNetResult result;
        try {
            LoginResponseBean response = GsonHelper.toType(json, LoginResponseBean.class);
            if (response != null) {
                // Only 000000 succeeds here, and DAS_USER_NOT_EXISTS is a failure; a failed login
                // still returns the bean, so its code and msg reach the caller.
                if ("000000".equals(response.getCode())) {
                    result = new BasicNetResult(true, response);
                } else {
                    result = new BasicNetResult(false, response);
                }
            } else {
                // A null mapping still yields a payload, with code and msg copied from the raw
                // JSON; optString gives empty strings when they are missing.
                BaseRespBean baseBean = new BaseRespBean();
                String msg = json.optString("msg");
                String code = json.optString("code");
                baseBean.setCode(code);
                baseBean.setMsg(msg);
                result = new BasicNetResult(false, baseBean);
            }
        } catch (Exception e) {
            // Exceptions are logged and yield a false result with no payload.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
