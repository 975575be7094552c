/*
 * Builds a GET request to the server's "/mp.tk" path with a single code parameter and parses the
 * JSON reply into a LongConnectionBean. The result counts as success only when the bean's code is
 * "000000"; other parsed replies fail but still carry the bean.
 */
package com.mivaro.mobile.psc.common.scan.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.scan.bean.LongConnectionBean;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LongConnectionRequest extends BaseJsonTask {

    private String code;

    public LongConnectionRequest(String code) {
        this.code = code;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // The path is appended with no separator check, so a SERVER_URL ending in a slash yields a
        // double slash.
        return new StringBuilder(AppConfig.SERVER_URL).append(
                "/mp.tk").toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        // The code is added as given, with null passed through unchanged.
        nameValuePair.add(new BasicNameValuePair("code", code));
        return nameValuePair;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes a JSONObject response; any other type throws ClassCastException here.
        return handleResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        BasicNetResult basicNetResult;
        if (jsonObject != null) {
            LongConnectionBean data = GsonHelper.toType(jsonObject, LongConnectionBean.class);
            // Calling equals on the literal means a null code fails the check instead of throwing.
            if (data != null && "000000".equals(data.getCode())) {
                basicNetResult = new BasicNetResult(true, data);
            } else {
                // The bean, possibly null, is kept on the failed result so callers can read the
                // server's code.
                basicNetResult = new BasicNetResult(false, data);
            }
        } else {
            // A null response gives a failure with no data attached.
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network errors become a plain failure with no data.
        return new BasicNetResult(false);
    }
}
