/*
 * A POST task that sends the phone number as mobileNum and turns the server's JSON into a
 * BasicNetResult carrying a Bundle. Success needs ret.code to equal COMPLETE in any letter case.
 * The Bundle then holds identification, which is empty if the data object is missing. Any other
 * answer, a missing ret or a null response fails with resultMsg set to ret.msg or to empty. A
 * network error also fails with an empty resultMsg, so the Bundle alone does not tell it apart
 * from an answer without a message.
 */
package com.mivaro.mobile.ebuy.member.login.register.verify;

import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks whether the server has recognized the verification SMS that the member sent from this
 * phone. The result is a Bundle: "identification", the recognized code ("" while none has
 * arrived), and on a failure "resultMsg", the server's message.
 */
public class GetIdentificationTask extends SuningJsonTask {

    private final String account;

    public GetIdentificationTask(String account) {
        this.account = account;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/getIdentification.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobileNum", account));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        Bundle data = new Bundle();
        JSONObject ret = response == null ? null : response.optJSONObject("ret");
        String code = ret == null ? "" : ret.optString("code");
        // The comparison is case-insensitive: for example "complete" counts as success, while the
        // empty code from a missing ret does not.
        if ("COMPLETE".equalsIgnoreCase(code)) {
            JSONObject body = response.optJSONObject("data");
            data.putString("identification", body == null ? "" : body.optString("identification"));
            return new BasicNetResult(true, data);
        }
        data.putString("resultMsg", ret == null ? "" : ret.optString("msg"));
        return new BasicNetResult(false, data);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        Bundle data = new Bundle();
        data.putString("resultMsg", "");
        return new BasicNetResult(false, data);
    }
}
