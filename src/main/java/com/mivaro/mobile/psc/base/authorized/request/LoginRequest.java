/*
 * Describes the single network call that binds the scanned login to a store: the endpoint under
 * the configured base URL, four form fields copied from AuthLoginParams, and BaseRespBean as the
 * type the response is parsed into. The parameters are captured at construction but read only when
 * the body is built, so later changes to the same object show up in the request.
 */
package com.mivaro.mobile.psc.base.authorized.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.base.authorized.bean.AuthLoginParams;
import com.mivaro.mobile.psc.common.bean.BaseRespBean;
import com.mivaro.mobile.psc.common.net.BaseBeanTask;

import java.util.ArrayList;
import java.util.List;

public class LoginRequest extends BaseBeanTask<BaseRespBean> {

    private AuthLoginParams loginParams;

    public LoginRequest(AuthLoginParams loginParams) {
        this.loginParams = loginParams;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + "guide/authorization/bindStore.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();
        // The scanned auth code goes out under the key twoDimensional, not under its field name.
        data.add(new BasicNameValuePair("twoDimensional", loginParams.getAuthParams()));
        data.add(new BasicNameValuePair("storeCode", loginParams.getStoreCode()));
        data.add(new BasicNameValuePair("createUser", loginParams.getCreatUser()));
        data.add(new BasicNameValuePair("loginWay", loginParams.getLoginWay()));
        // 授权码不写入日志
        SuningLog.i(logTag, "getRequestBody: storeCode = " + loginParams.getStoreCode()
                + ", loginWay = " + loginParams.getLoginWay());
        return data;
    }

    @Override
    protected Class<BaseRespBean> getBeanClass() {
        return BaseRespBean.class;
    }
}
