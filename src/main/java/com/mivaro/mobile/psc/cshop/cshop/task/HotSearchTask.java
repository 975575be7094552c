/*
 * Requests hot-search data for a page id and returns the raw JSON as a successful result, leaving
 * all interpretation to the caller. setPageId must be called first, because getUrl places the id
 * as "{0}.html" after the base URL.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotSearchTask extends SuningJsonTask {
    private String pageId;

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return handleResponse((JSONObject) obj);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return MessageFormat.format(ShopUrls.hotSearchUrl + "{0}.html", pageId);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No body is sent; the page id is the only input and it sits in the URL.
        return new ArrayList<>();
    }

    public SuningNetResult handleResponse(JSONObject httpResp) {
        SuningNetResult result = null;
        SuningLog.i("HotSearchTask", "onNetResponse: " + httpResp);
        // The whole response is logged, then wrapped unchanged.
        result = new BasicNetResult(true, httpResp);

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Every network error maps to the same result, code -1000 with an empty message; the error
        // object is not inspected.
        return new BasicNetResult(-1000, "");
    }

}
