/*
 * Sends one goods code to the sample-out endpoint and turns the JSON answer into a BasicNetResult.
 * The result carries the server's own success flag and the parsed BaseRespBean, or is a plain
 * failure when parsing yields null or the call fails at the network level. BaseJsonTask drives the
 * calls: getUrl and getRequestBody build the request, then onNetResponse or onNetErrorResponse
 * handles the outcome.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a goods item out as a sample in the user's store (the sample-selection list's "出样"). The
 * answer is the common success flag and message; the path is this build's own (the tree names
 * none).
 */
public class SampleOutRequest extends BaseJsonTask {

    private final String cmmdtyCode;

    public SampleOutRequest(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // The path is appended to AppConfig.SERVER_URL as it stands, so the base URL must end with
        // a slash for the two to join correctly.
        return AppConfig.SERVER_URL + "srcsf/b2b/sample/sampleOut.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        // The code is sent unchanged; a null code is still added as a pair.
        body.add(new BasicNameValuePair("cmmdtyCode", cmmdtyCode));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject resultJson) {
        super.onNetResponse(resultJson);
        Gson gson = new GsonBuilder().create();
        // Gson maps the whole answer object onto the common bean; fields the bean lacks are
        // skipped.
        BaseRespBean answer = gson.fromJson(resultJson.toString(), BaseRespBean.class);
        // A null bean gives a failure with no payload attached.
        if (answer == null) {
            return new BasicNetResult(false);
        }
        // Success comes from the bean's flag, so a delivered answer whose flag is false still
        // counts as a failure, with the bean attached for its message.
        return new BasicNetResult(answer.isSuccess(), answer);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
