/*
 * Asks the server to drop the current store and turns the JSON reply into a BasicNetResult.
 * onNetResponse casts the raw reply to JSONObject and hands it to handleResponse, which reports
 * success only for the code "000000". Other codes give a failure that carries the server's code
 * and msg in a BaseRespBean. A thrown exception, or a transport error through onNetErrorResponse,
 * gives a bare failure. No form parameters are sent.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

import java.util.List;

import org.json.JSONObject;

public class DropStoreRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return handleResponse((JSONObject) result);
    }

    @Override
    public int getMethod() {
        // Returns 1, the same value ModifyUserRequest uses, while GetUserRequest returns 0.
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        url.append("user/dropCurrentStore.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Null here means the task supplies no form parameters.
        return null;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject result) {
        super.handleResponse(result);
        BasicNetResult basicNetResult;
        try {
            String code = result.optString("code");
            if ("000000".equals(code)) {
                basicNetResult = new BasicNetResult(true);
            } else {
                String msg = result.optString("msg");
                BaseRespBean respBean = new BaseRespBean();
                respBean.setCode(code);
                respBean.setMsg(msg);
                basicNetResult = new BasicNetResult(false, respBean);
            }
        } catch (Exception e) {
            // A null result throws on optString and ends here as a failure with no bean.
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }

        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
