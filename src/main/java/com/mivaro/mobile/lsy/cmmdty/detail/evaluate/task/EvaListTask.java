/*
 * Builds the request URL for one page of product reviews and turns the JSON reply into a list of
 * EvaListItemInfo. A caller first calls one setParams overload, which sets the product, the review
 * status and the page number. getUrl then picks one of three URL shapes from that state, and
 * onNetResponse reads the reply according to the same status. Install reviews and other statuses
 * come back under different JSON keys and are wrapped differently. Every failure, from the server
 * or the network, ends in BasicNetResult(-1, "").
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaInstallListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListRequestParam;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:评价列表数据获取
 */
public class EvaListTask extends SuningJsonTask {
    private EvaluateProduct mEveluateInfo;
    private String mStatus;
    private int mLoadPageNum;

    /**
     * Only values 1 to 3 change the URL; 0 or any other value leaves the default page size of 10.
     * Only the two-argument setParams writes it, so the other overloads keep whatever value an
     * earlier call left.
     */
    private int itemNum;//每页条数，1~3 时按此条数请求

    /**
     * Takes the page number as given, unlike the EvaListRequestParam overload, which adds one.
     */
    public void setParams(EvaluateProduct evaInfo, String status, int loadedPageNum) {
        mEveluateInfo = evaInfo;
        mStatus = status;
        mLoadPageNum = loadedPageNum;
    }

    /**
     * Always asks for page 1 of "good" reviews, num items long when num is 1 to 3.
     */
    public void setParams(EvaluateProduct evaInfo, int num) {
        mEveluateInfo = evaInfo;
        itemNum = num;
        mStatus = "good";
        mLoadPageNum = 1;
    }

    /**
     * loadedPageNum counts pages already shown, so the next page is requested: 2 loaded gives page
     * 3.
     */
    public void setParams(EvaListRequestParam param) {
        mEveluateInfo = param.mEvaluateProduct;
        mStatus = param.mStatus;
        mLoadPageNum = param.loadedPageNum + 1;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // An unset product yields an empty URL instead of failing while the path is built.
        if (mEveluateInfo == null) return "";
        // The label URL is used only when a label is selected and the status is "total"; with
        // selectPosition -1, "total" uses the plain list URL.
        if (mEveluateInfo.selectPosition != -1 && "total".equals(mStatus)) {
            return requestReviewsByLables();
        }
        // Example: itemNum 3, status "good" and page 1 give
        // .../getReviewList/{prdType}-{prdTypeVal}-{shopId}-good-1-default-3-----.htm; itemNum 5
        // falls through to the 10-item URL.
        if (itemNum > 0 && itemNum <= 3)
            return requestThreeItems();
        return requestReviews();
    }

    /**
     * 请求评论列表的url
     */
    private String requestReviews() {
        StringBuilder sb = new StringBuilder();
        sb.append(SuningUrl.REVIEW_SUNING_COM)
                .append("mobile/getReviewList/")
                .append(mEveluateInfo.prdType)
                .append("-")
                .append(mEveluateInfo.prdTypeVal)
                .append("-")
                .append(mEveluateInfo.shopId)
                .append("-")
                .append(mStatus)
                .append("-")
                .append(mLoadPageNum)
                .append("-default-10-----.htm");
        return sb.toString();
    }

    private String requestThreeItems() {
        StringBuilder sb = new StringBuilder();
        sb.append(SuningUrl.REVIEW_SUNING_COM)
                .append("mobile/getReviewList/")
                .append(mEveluateInfo.prdType)
                .append("-")
                .append(mEveluateInfo.prdTypeVal)
                .append("-")
                .append(mEveluateInfo.shopId)
                .append("-")
                .append(mStatus)
                .append("-")
                .append(mLoadPageNum)
                .append("-default-")
                .append(itemNum)
                .append("-----.htm");
        return sb.toString();
    }

    private String requestReviewsByLables() {
        StringBuilder sb = new StringBuilder();
        // The label name takes the slot the other URLs fill with "default", and the page size is
        // fixed at 10 whatever itemNum holds.
        sb.append(SuningUrl.REVIEW_SUNING_COM)
                .append("mobile/reviewsByLables/")
                .append(mEveluateInfo.prdType)
                .append("-")
                .append(mEveluateInfo.prdTypeVal)
                .append("-")
                .append(mEveluateInfo.shopId)
                .append("-")
                .append(mStatus)
                .append("-")
                .append(mLoadPageNum)
                .append("-")
                .append(mEveluateInfo.labelName)
                .append("-10-.htm");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // All parameters travel in the URL path, so the body is empty.
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        SuningNetResult result;
        String returnCode = json.optString("returnCode");

        // mStatus must already be set by a setParams call, since equals is called on it; it must
        // match the status used in the URL because it picks which reply key is read.
        if (mStatus.equals("install")) {
            // Needs returnCode "1" and the doneInstallReviews key; if the value is not an array,
            // optJSONArray gives null and control falls to the failure result.
            if (returnCode != null && "1".equals(returnCode) && json.has("doneInstallReviews")) {
                List<EvaListItemInfo> evaLItemInfos = new ArrayList<EvaListItemInfo>();
                JSONArray itemArr = json.optJSONArray("doneInstallReviews");
                if (itemArr != null) {
                    int leng = itemArr.length();
                    for (int i = 0; i < leng; i++) {
                        JSONObject itemObj = null;
                        try {
                            itemObj = itemArr.getJSONObject(i);
                            // Install reviews are not parsed by the EvaListItemInfo constructor;
                            // the empty item instead holds an EvaInstallListItemInfo built from
                            // the element.
                            EvaListItemInfo itemInfo = new EvaListItemInfo();

                            //setEvaInstallListItemInfo内加入评论信息
                            itemInfo.setEvaInstallListItemInfo(new EvaInstallListItemInfo(itemObj));
                            evaLItemInfos.add(itemInfo);
                        } catch (JSONException e) {
                            SuningLog.e(this, e);
                        }
                    }
                    // An empty array still yields success with an empty list.
                    result = new BasicNetResult(true, evaLItemInfos);
                    return result;
                }
            }
        } else {
            // Every status other than "install" reads commodityReviews, with each element parsed
            // by the EvaListItemInfo constructor.
            if (returnCode != null && "1".equals(returnCode) && json.has("commodityReviews")) {
                List<EvaListItemInfo> evaLItemInfos = new ArrayList<>();
                JSONArray itemArr = json.optJSONArray("commodityReviews");
                if (itemArr != null) {
                    int leng = itemArr.length();
                    for (int i = 0; i < leng; i++) {
                        JSONObject itemObj = null;
                        try {
                            itemObj = itemArr.getJSONObject(i);
                            evaLItemInfos.add(new EvaListItemInfo(itemObj));
                        } catch (JSONException e) {
                            SuningLog.e(this, e);
                        }
                    }
                    result = new BasicNetResult(true, evaLItemInfos);
                    return result;
                }
            }
        }
        // Reached when returnCode is not "1", the expected key is missing, or its value is not an
        // array.
        result = new BasicNetResult(-1, "");
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result;
        // The error object is ignored, so network failures give the same result as a bad reply.
        result = new BasicNetResult(-1, "");
        return result;
    }
}
