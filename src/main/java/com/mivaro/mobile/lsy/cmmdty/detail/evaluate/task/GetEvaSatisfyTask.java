/*
 * Fetches how many users found one review useful and returns that count with the caller's list
 * position as an EvaSatisfyGetData. setParams stores the review id and position, getUrl places the
 * id in the getUsefulReplyCnt path, and onNetResponse reads the count from the first entry of the
 * reply list. Any failure returns BasicNetResult(mPosition, -1, ""), so the position still comes
 * back to the caller.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:满意度网络数据获取
 */
public class GetEvaSatisfyTask extends SuningJsonTask {
    private String mReviewId;
    private int mPosition;

    /**
     * Position comes first here, the reverse of EvaSatisfyTask.setParams; the String overload
     * passes the id through unchanged.
     */
    public void setParams(int pos, int reviewId) {
        mReviewId = reviewId + "";
        mPosition = pos;
    }

    public void setParams(int pos, String reviewId) {
        mReviewId = reviewId;
        mPosition = pos;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();

        sb.append(SuningUrl.REVIEW_SUNING_COM)
                .append("mobile/getUsefulReplyCnt/")
                .append(mReviewId)
                .append("-.htm");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        SuningNetResult result;

        if (json.has("returnCode") && "1".equals(json.optString("returnCode"))) {
            JSONObject data = null;
            if (json.has("reviewUsefuAndReplylList")) {
                JSONArray dataArr = json.optJSONArray("reviewUsefuAndReplylList");
                // Only the first entry is used; an empty array, or a value that is not an array,
                // leaves data null and leads to the failure result.
                if (dataArr != null && dataArr.length() > 0) {
                    try {
                        data = dataArr.getJSONObject(0);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                    }
                }
            }

            // commodityReviewId must be present but is not compared with mReviewId. Example:
            // {"usefulCount":7} without the id fails; with both keys at position 2, the result
            // holds position 2 and count 7.
            if (data != null && data.has("commodityReviewId") && data.has("usefulCount")) {
                EvaSatisfyGetData evaSatisData = new EvaSatisfyGetData(mPosition, data.optInt("usefulCount"));
                result = new BasicNetResult(true, evaSatisData);

                return result;
            }

        }

        result = new BasicNetResult(mPosition, -1, "");
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result;
        result = new BasicNetResult(mPosition, -1, "");
        return result;
    }
}
