/*
 * Requests one page of a shop floor's home data and passes the reply JSON back unparsed. setParams
 * stores shopId, floorId, sortType, pageIndex and pageSize, and getUrl places them in that order
 * in a five-slot .html path under the index base URL. parseResponse logs the reply and wraps it in
 * a true result. A network error returns a result built from the code -1000 and an empty string
 * rather than a plain false.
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

/**
 * 店铺 Task:
 */

public class HomePageTask extends SuningJsonTask {

    private String shopId, floorId, sortType, pageIndex, pageSize;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        return parseResponse(jsonObject);
    }

    public void setParams(String shopId, String floorId, String sortType, String pageIndex, String pageSize) {
        this.shopId = shopId;
        this.floorId = floorId;
        this.sortType = sortType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Unset fields appear as "null" in the path, since MessageFormat prints null arguments
        // that way.
        return MessageFormat.format(ShopUrls.indexUrl + "{0}_{1}_{2}_{3}_{4}.html", shopId, floorId, sortType, pageIndex, pageSize);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(-1000, "");
    }

    public SuningNetResult parseResponse(JSONObject response) {
        SuningLog.i("HomeTask", "onNetResponse: " + response);
        // No status field is checked, so any JSON reply is reported as success and callers must
        // inspect it.
        return new BasicNetResult(true, response);
    }
}
