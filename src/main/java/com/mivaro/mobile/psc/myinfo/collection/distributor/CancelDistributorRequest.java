/*
 * Sends one distributor code to the collection cancel endpoint under AppConfig.BASE_URL and turns
 * the JSON reply into a pass or fail SuningNetResult. A raw response object is cast to JSONObject
 * in onNetResponse and handed to handleResponse, which parses it with Gson into a BaseRespBean. A
 * network error always yields a failed result.
 */
package com.mivaro.mobile.psc.myinfo.collection.distributor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.myinfo.collection.bean.BaseRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CancelDistributorRequest extends BaseJsonTask {

    private String distributorCode;

    public CancelDistributorRequest(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        url.append("collection/distributor/cancel.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        // String.valueOf on a null code sends the literal text "null" rather than omitting the
        // parameter.
        paramsList.add(new BasicNameValuePair("distributorCode", String.valueOf(distributorCode)));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            BaseRespBean respBean = gson.fromJson(response.toString(), BaseRespBean.class);
            // Success requires the reply code to equal "000000" exactly; TextUtils.equals treats a
            // null code as a mismatch, so a null bean and any other code both fail.
            if (respBean == null || !TextUtils.equals(respBean.getCode(), "000000")) {
                // failed
                result = new BasicNetResult(false);
            } else {
                // succeeded
                result = new BasicNetResult(true, respBean);
            }
        } catch (Exception e) {
            // Any exception thrown while parsing is swallowed here and becomes a plain failed
            // result, including the NullPointerException from a null response at toString.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // The cast throws ClassCastException for anything other than a JSONObject, and nothing in
        // this class catches it.
        JSONObject response = (JSONObject) object;
        return handleResponse(response);
    }
}
