/*
 * Loads a store's payment list from the getStorePayList path under the base URL, sending a body
 * the caller builds in full. The reply is read with a newly built Gson instance from the JSON's
 * string form into PaymentRet. It succeeds only when the code is "000000". Every failure path here
 * carries an empty-string payload, while the coupon requests return failures with no payload.
 */
package com.mivaro.mobile.psc.myinfo.payment.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentRet;

import java.util.List;

import org.json.JSONObject;

public class PaymentRequest extends BaseJsonTask {
    private List<NameValuePair> requestBody;
    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast is outside the try in handleResponse, so a non-JSONObject response throws.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getStorePayList;
    }
    /**
     * The caller supplies the whole parameter list; the request only stores it and hands it back
     * from getRequestBody.
     */
    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }



    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        try {
            // The JSONObject is turned back into a string and parsed from scratch with a default
            // Gson, not GsonHelper.
            PaymentRet result = new GsonBuilder().create().fromJson(jsonObject.toString(),PaymentRet.class);
            // A null result or a code other than "000000" gives failure with "" as the data.
            if (result != null && "000000".equals(result.getCode())) {
                return new BasicNetResult(true,result);
            } else {
                return new BasicNetResult(false,"");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false,"");
        }
    }
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are handed to the base class and then reported as failure with "" as the
        // data.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false,"");
    }


}
