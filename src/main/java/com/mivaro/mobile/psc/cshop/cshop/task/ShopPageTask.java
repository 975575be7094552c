/*
 * Requests shop page data for a page id and returns the raw JSON unchanged as a successful result.
 * setPageId must be called before getUrl appends the id as "{0}.html" to the base URL. Unlike the
 * hot-search task, it writes nothing to the log.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopPageTask extends SuningJsonTask {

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
        return MessageFormat.format(ShopUrls.shopPageUrl + "{0}.html", pageId);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Empty body; the page id is carried only in the URL path.
        return new ArrayList<>();
    }

    public SuningNetResult handleResponse(JSONObject httpResp) {
        SuningNetResult result = null;
        result = new BasicNetResult(true, httpResp);

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // All network errors collapse to code -1000 with an empty message.
        return new BasicNetResult(-1000, "");
    }
}
