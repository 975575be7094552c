/*
 * Requests associated words for a typed keyword. The body carries the keyword as searchContent,
 * plus the channel code of the account's channel template and the current store code; each of
 * these two is sent as an empty string when its source is null. A JSON reply is parsed with Gson
 * into PSCHistoryModel. It becomes a success result carrying the model only when the model reports
 * success. Parse failures, unsuccessful replies and network errors all give a failure result with
 * no data.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AssociatedWordsRequest extends BaseJsonTask {

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // A fixed path appended to the configured domain, built anew on each call.
        StringBuffer urlBuf = new StringBuffer(AppConfig.SRCSF_DOMAIN)
                .append("srcsf/b2b/words/v2/getAssociatedWordList.tk");
        return urlBuf.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<NameValuePair>();
        // Reads the field as it is now, so setKeyword must be called before the body is built.
        body.add(new BasicNameValuePair("searchContent", keyword));
        PSCChannal.ChannelTempletBean channelTempletBean = BridgeHub.getInstance().getServiceBridge().getAccountService().getChannelTemplet();
        if (channelTempletBean != null) {
            body.add(new BasicNameValuePair("channelCode", channelTempletBean.getChannelCode()));
        } else {
            body.add(new BasicNameValuePair("channelCode", ""));
        }

        StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
        if (storeInfo != null) {
            body.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            body.add(new BasicNameValuePair("storeCode", ""));
        }

        return body;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Base handling runs first, before parsing.
        super.onNetResponse(response);
        // Returned as a failure result if parsing throws.
        SuningNetResult result = null;
        try {
            Gson gson = new GsonBuilder().create();
            // Logs the whole raw reply at error level.
            SuningLog.e("关联词---------------------------------" + response.toString());
            PSCHistoryModel model = gson.fromJson(response.toString(), PSCHistoryModel.class);
            if (model != null && model.isSuccess()) {
                result = new BasicNetResult(true, model);
            } else {
                result = new BasicNetResult(false);
            }

        } catch (Exception e) {
            // Any exception, such as malformed JSON, becomes a failure result.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Base error handling runs, but the caller still gets only a failure flag.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
