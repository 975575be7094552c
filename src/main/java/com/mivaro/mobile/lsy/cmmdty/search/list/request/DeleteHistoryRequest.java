/*
 * Sends a delete-history call to a fixed endpoint with no parameters of its own, and reads the
 * reply as a PSCHistoryModel, the same model HistoryListRequest parses. A reply counts as success
 * only when it parses to a non-null model whose isSuccess is true. A false flag, a parse exception
 * or a network error all give a failed BasicNetResult without payload. Both callbacks call the
 * base-class handler first and discard what it returns.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHistoryModel;

import java.util.List;

import org.json.JSONObject;

public class DeleteHistoryRequest extends BaseJsonTask {
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.SERVER_URL);
        sb.append("srcsf/b2b/words/deleteHistoryRecord.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns null, whereas LabelListRequest returns an empty list when it has no parameters.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject resultJson) {
        super.onNetResponse(resultJson);
        BasicNetResult basicNetResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            // The whole reply is turned back into a string so Gson can map it onto the model; a
            // null resultJson throws here and is caught below.
            PSCHistoryModel amccustModel = gson.fromJson(resultJson.toString(), PSCHistoryModel.class);
            if (amccustModel != null) {
                if (amccustModel.isSuccess()) {
                    basicNetResult = new BasicNetResult(true, amccustModel);
                } else {
                    basicNetResult = new BasicNetResult(false);

                }
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
