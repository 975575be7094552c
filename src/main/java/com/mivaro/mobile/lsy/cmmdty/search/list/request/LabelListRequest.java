/*
 * Fetches the label list from the recommendation server with an empty parameter list and maps the
 * reply onto LabelListResp. Success needs a non-null parse whose isSuccess flag is true. Anything
 * else, including a parse exception or a network error, gives a failed BasicNetResult without
 * payload. Neither callback calls the base handler.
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
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LabelListRequest extends BaseJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.RECOMMEND_SERVER_URL);
        sb.append("recommend/getLabelList.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns a new empty list on each call, where the history requests return null for the
        // same no-parameter case.
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject resultJson) {
        BasicNetResult basicNetResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            // The whole JSON reply is turned back into a string for Gson; a null resultJson throws
            // here and is caught below.
            LabelListResp req = gson.fromJson(resultJson.toString(), LabelListResp.class);
            if (req != null) {
                if (req.isSuccess()) {
                    basicNetResult = new BasicNetResult(true, req);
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
        return new BasicNetResult(false);
    }
}
