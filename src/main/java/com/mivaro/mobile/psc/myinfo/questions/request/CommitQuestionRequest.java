/*
 * Sends a POST to BASE_URL plus ApiUrls.submitQuestionnaireAnswer with the name-value pairs set
 * beforehand, and converts the JSON reply into a CommitQuestionResp. BaseJsonTask reads the call's
 * shape from getMethod, getUrl and getRequestBody; replies come in through onNetResponse and
 * errors through onNetErrorResponse, and both end in a BasicNetResult.
 */
package com.mivaro.mobile.psc.myinfo.questions.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.questions.bean.CommitQuestionResp;

import java.util.List;

import org.json.JSONObject;

public class CommitQuestionRequest extends BaseJsonTask {

    /**
     * Holds the pairs sent in the POST; it stays null if setRequestBody is never called, and
     * getRequestBody returns it as is.
     */
    private List<NameValuePair> requestBody;

    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    // 1 = POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.submitQuestionnaireAnswer;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        // A non-JSONObject result fails this cast with ClassCastException before any try block is
        // reached.
        return handleResponse((JSONObject) result);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject object) {
        // Whatever the base handler returns is discarded; the outcome comes only from the
        // conversion below.
        super.handleResponse(object);
        BasicNetResult netResult;
        try {
            CommitQuestionResp commitQuestionResp = GsonHelper.toType(object, CommitQuestionResp.class);
            // Success needs a non-null CommitQuestionResp; a null result or a thrown exception
            // becomes BasicNetResult(false) without data.
            netResult = null == commitQuestionResp ? new BasicNetResult(false) : new BasicNetResult(true, commitQuestionResp);
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // After the base class processes the error, a plain failure result is returned every time.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }
}
