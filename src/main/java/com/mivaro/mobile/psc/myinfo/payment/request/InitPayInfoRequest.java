/*
 * Submits payment information to the paySubmit path under the base URL, using a body the caller
 * builds in full. Unlike the coupon requests, success does not depend on a code field. Any reply
 * that maps to a non-null InitPayInfoResp counts as success, and the caller has to inspect its
 * contents.
 */
package com.mivaro.mobile.psc.myinfo.payment.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.payment.bean.InitPayInfoResp;

import java.util.List;

import org.json.JSONObject;

public class InitPayInfoRequest extends BaseJsonTask {
    private List<NameValuePair> requestBody;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast runs outside the try block, so a response of another type throws out of this
        // method.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Method code 1, the only request here that does not use 0.
        return 1;
    }

    /**
     * The list is stored and returned as given. Whatever the caller puts in it, or null, is what
     * getRequestBody hands on.
     */
    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }
    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.paySubmit;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // Base handling runs first and its result is ignored.
        super.handleResponse(jsonObject);
        try {
            InitPayInfoResp result = GsonHelper.toType(jsonObject, InitPayInfoResp.class);
            // Only a null mapping gives failure. A reply carrying an error code still maps to an
            // object and is reported as success.
            if (result != null) {
                return new BasicNetResult(true, result);
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors go through the base class and then return failure.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
