/*
 * Marks one review as useful by calling the addUseful path with the review id, and carries a list
 * position through to the result. setParams must run before the request so the URL holds the id.
 * The position is never sent; it only appears in the results.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 提交评论“有用”
 */
public class EvaSatisfyTask extends SuningJsonTask {
    private String mReviewId;
    private int mPosition;

    /**
     * The int id is turned into text for the URL path; the argument order is id first, then
     * position.
     */
    public void setParams(int reviewId, int pos) {
        mReviewId = reviewId + "";
        mPosition = pos;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(SuningUrl.REVIEW_SUNING_COM).append("mobile/addUseful/")
                .append(mReviewId).append("-.do");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        SuningNetResult result;
        String errMsg = "";
        if (json.has("returnCode")) {
            String returnCode = json.optString("returnCode");
            // Success returns the position with a null message. Otherwise returnMsg becomes the
            // message, and without a returnCode key the message stays empty.
            if ("1".equals(returnCode)) {
                result = new BasicNetResult(true, mPosition, null);
                return result;
            } else {
                errMsg = json.optString("returnMsg");
            }
        }
        result = new BasicNetResult(mPosition, -1, errMsg);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result;
        // Network errors give the same shape as a rejected reply, with an empty message.
        result = new BasicNetResult(mPosition, -1, "");
        return result;
    }
}
