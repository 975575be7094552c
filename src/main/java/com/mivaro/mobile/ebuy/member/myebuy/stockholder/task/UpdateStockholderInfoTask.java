/*
 * Fetches a member's stockholder information from a fixed mrs-web path without request parameters
 * and builds a StockholderInfo from the reply. When errCode is "0" and a data object is present,
 * the info is built from data and then given the stockMember flag and two picture URLs. Each URL
 * is the CMS image prefix joined to the relative path from the reply. Any other reply, a missing
 * data object or a network error gives a plain failed result.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.task;

import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockholderInfo;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

import org.json.JSONObject;

public class UpdateStockholderInfoTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MRS_SUNING_COM + "mrs-web"
                + "/identification/app/updateStockHolderInfo.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The request carries no parameters; null is returned rather than an empty list.
        return null;
    }

    public SuningNetResult parseResponse(JSONObject result) {
        // A null reply and a non-"0" errCode both fall through to the failed result at the end.
        if (null != result && "0".equals(result.optString("errCode"))) {
            // 是否为重要投资者
            boolean stockMember = result.optBoolean("stockMember");
            // 持股证明图片网络地址
            String picProveUrl = ImageUrlBuilder.getCMSImgPrefixURI()
                    + result.optString("picProveUrl");
            // 证券账户卡照片网络地址
            String picAccountCardUrl = ImageUrlBuilder.getCMSImgPrefixURI()
                    + result.optString("picAccountCardUrl");
            JSONObject data = result.optJSONObject("data");
            if (null != data) {
                StockholderInfo stockholderInfo = new StockholderInfo(data);
                // These setters run after construction, so they replace any values the constructor
                // may have set from data.
                stockholderInfo.setPicProveUrl(picProveUrl);
                stockholderInfo.setPicAccountCardUrl(picAccountCardUrl);
                stockholderInfo.setStockMember(stockMember);
                // On success the populated StockholderInfo is the result's payload.
                return new BasicNetResult(true, stockholderInfo);
            } else {
                return new BasicNetResult(false);
            }
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are not inspected and give the same failed result as a bad reply.
        return new BasicNetResult(false);
    }

}
