/*
 * Fetches the feedback count from the feedback service. Besides returning the parsed bean to the
 * caller, it broadcasts the count on the event bus as a FeedbackEvent. The caller supplies the
 * query parameters with setRequestBody before the task runs, and getRequestBody hands that list
 * back unchanged. A reply that parses to null ends as a failure result with no payload, and so
 * does one that throws while being parsed or posted; network errors do the same.
 */
package com.mivaro.mobile.user.homepage.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.util.UserApiPaths;
import com.mivaro.mobile.user.homepage.bean.GetFeedBackNumReq;
import com.mivaro.mobile.lsy.base.event.FeedbackEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.List;

import org.json.JSONObject;

/**
 * 反馈信息数量
 */

public class FeedbackNumRequest extends BaseJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The URL is the feedback base URL followed by the feedback-count path from UserApiPaths.
        return new StringBuffer(UrlConfig.FEEDBACK_BASE_URL).append(UserApiPaths.FEEDBACK_NUM_PATH).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    /**
     * Null until setRequestBody is called.
     */
    private List<NameValuePair> requestBody;

    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult result;
        try {
            GetFeedBackNumReq req = JsonUtils.fromJson(object, GetFeedBackNumReq.class);
            if (req != null) {
                result = new BasicNetResult(true, req);
                // The data field goes through CollectionUtils.parseInt before posting. Because
                // this runs inside the try, an exception here replaces the success result already
                // built with a failure.
                EventBusProvider.postEvent(new FeedbackEvent(CollectionUtils.parseInt(req.getData())));
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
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
}
