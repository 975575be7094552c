/*
 * Logs in through login/mall/snAccount.do under the base URL and returns the parsed login bean.
 * The constructor stores the inputs, and getRequestBody builds the form when the request is sent.
 * handleResponse lets the base task see the reply, maps it with GsonHelper, and returns a result
 * whose payload is the LoginResponseBean. When mapping gives null, the payload is instead a
 * BaseRespBean built from the raw code and msg.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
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
public class SnAccountLoginTask extends BaseJsonTask {

    private String userId;//用户ID
    private String password;//密码
    private String imei;//App标识
    private String companyCode;


    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject json = (JSONObject) result;
        return handleResponse(json);
    }

    public SnAccountLoginTask(String userId, String password, String imei, String companyCode) {
        this.userId = userId;
        this.password = password;
        this.imei = imei;
        this.companyCode = companyCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.BASE_URL).append("login/mall/snAccount.do");
        return sb.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mallSwitch", "V1"));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("imei", imei));
        // snCustNum is read from the shared preference logonCustnum when the body is built, with
        // an empty string as default, so a value saved before sending is picked up.
        params.add(new BasicNameValuePair("snCustNum", SuningSP.getInstance().getPreferencesVal("logonCustnum", "")));
        params.add(new BasicNameValuePair("platformCode", "P2"));//平台编码
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        // The base task sees the reply before it is mapped.
        super.handleResponse(json);
        SuningNetResult result;
        try {
            LoginResponseBean response = GsonHelper.toType(json, LoginResponseBean.class);
            if (response != null) {
                // DAS_USER_NOT_EXISTS counts as success along with 000000, so only the payload's
                // code tells the two apart. Any other code returns the bean with a false flag.
                if ("000000".equals(response.getCode()) || "DAS_USER_NOT_EXISTS".equals(response.getCode())) {
                    result = new BasicNetResult(true, response);
                } else {
                    result = new BasicNetResult(false, response);
                }
            } else {
                // When the mapper returns null, the raw code and msg are copied into a
                // BaseRespBean, as empty strings if they are absent, so the caller still gets a
                // payload.
                BaseRespBean baseBean = new BaseRespBean();
                String msg = json.optString("msg");
                String code = json.optString("code");
                baseBean.setCode(code);
                baseBean.setMsg(msg);
                result = new BasicNetResult(false, baseBean);
            }
        } catch (Exception e) {
            // A mapping exception is logged and yields a false result with no payload at all.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // After the base task has seen the error, the framework errorType and message pass
        // through.
        super.onNetErrorResponse(error);
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
