/*
 * Requests the search history list with a POST that carries no parameters and maps the JSON reply
 * to a PSCHistoryModel. A result counts as successful only when the model parses and reports
 * isSuccess. Anything else, including thrown exceptions and network errors, becomes a failed
 * result with no payload.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHistoryModel;

import java.util.List;

import org.json.JSONObject;

/****************
 * HistoryRecordTask
 * 描述：历史搜索 任务
 ***************/
public class HistoryRecordTask extends BaseNetRequest {
    public HistoryRecordTask() {

    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }
    @Override
    public String getUrl() {
        StringBuffer server = new StringBuffer(UrlConfig.BASE_URL);
        server.append("srcsf/b2b/words/getHistoryRecordList.tk");
        return server.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No form pairs are supplied, and null is returned rather than an empty list.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        super.onNetResponse(json);
        SuningNetResult netResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            PSCHistoryModel result = null;
            result = gson.fromJson(json.toString(), PSCHistoryModel.class);

            // Both checks matter, because a parsed model whose isSuccess is false is turned into a
            // failure. Callers therefore receive a payload only for replies that report success.
            if (result != null && result.isSuccess()) {
                netResult = new BasicNetResult(true, result);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
