/*
 * Fetches review counts for one product and folds them into an EveluateInfo with good, normal and
 * bad totals. setParams stores the product, and getUrl builds the getReviewCnt path from its type,
 * type value and shop id. onNetResponse maps the first entry of reviewCounts through
 * getEveLuateNum. Failures from the server, the JSON or the network all return BasicNetResult(-1,
 * "").
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEvaluateNumberTask extends SuningJsonTask {
    private EvaluateProduct mEvaluateProduct;

    public void setParams(EvaluateProduct evaInfo) {
        mEvaluateProduct = evaInfo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Unlike EvaListTask, there is no null check, so setParams must be called with a product
        // first. The path ends in five dashes: {prdType}-{prdTypeVal}-{shopId}-----.htm.
        StringBuilder sb = new StringBuilder();
        sb.append(SuningUrl.REVIEW_SUNING_COM)
                .append("mobile/getReviewCnt/")
                .append(mEvaluateProduct.prdType)
                .append("-").
                append(mEvaluateProduct.prdTypeVal)
                .append("-")
                .append(mEvaluateProduct.shopId)
                .append("-")
                .append("-")
                .append("-")
                .append("-")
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
        // A missing returnCode becomes an empty string, so the comparison below fails and the
        // failure result is returned.
        String returnCode = json.has("returnCode") ? json.optString("returnCode") : "";
        if ("1".equals(returnCode) && json.has("reviewCounts")) {
            JSONArray counts = json.optJSONArray("reviewCounts");
            if (counts != null && counts.length() > 0) {
                try {
                    // Only the first entry is read; a JSONException here is logged and control
                    // falls to the failure result.
                    JSONObject item = counts.getJSONObject(0);
                    EveluateInfo allHot = getEveLuateNum(item);

                    result = new BasicNetResult(true, allHot);
                    return result;
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
            }
        }

        result = new BasicNetResult(-1, "");
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result;
        result = new BasicNetResult(-1, "");
        return result;
    }

    /**
     * Star counts are grouped: four and five stars are good, two and three are normal, one star is
     * bad. Example: fourStarCount 30 and fiveStarCount 50 give 80 good; twoStarCount 4 and
     * threeStarCount 6 give 10 normal. Missing keys read as 0 through optInt, while a missing
     * qualityStar gives NaN from optDouble.
     */
    private EveluateInfo getEveLuateNum(JSONObject numObj) {
        EveluateInfo evInfo = new EveluateInfo();
        evInfo.setAgainReviewCount(numObj.optInt("againCount"));//追评
        evInfo.setBadCount(numObj.optInt("oneStarCount"));//差评指数
        evInfo.setGoodCount(numObj.optInt("fourStarCount") + numObj.optInt("fiveStarCount"));//好评指数
        evInfo.setNormalCount(numObj.optInt("twoStarCount") + numObj.optInt("threeStarCount"));//中评指数
        evInfo.setOrderShowCount(numObj.optInt("picFlagCount"));//晒单
        evInfo.setScore(numObj.optDouble("qualityStar"));//质量评分
        evInfo.setTotalCount(numObj.optInt("totalCount"));//全部评论
        evInfo.setSmallVideoCount(numObj.optInt("smallVideoCount"));//视频
        evInfo.setInstallCount(numObj.optInt("installCount"));//安装评论数
        return evInfo;
    }
}
