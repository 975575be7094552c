/*
 * Sends a shop id and an entrance value as name/value pairs to the add-retail-favorite URL and
 * returns the reply JSON unparsed. setShopParams must run first, because getRequestBody reads both
 * fields. Any JSON reply becomes a true result, and a network error gives a result built from
 * -1000 and an empty string. The shape matches ShopCollectTask, which sends the same two fields to
 * the delete URL.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopEntranceCollectTask extends SuningJsonTask {
    private String shopId, entrance;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        return parseResponse(jsonObject);
    }

    public void setShopParams(String shopId, String entrance) {
        this.shopId = shopId;
        this.entrance = entrance;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // This fixed URL is the only difference from ShopCollectTask; no path values are added to
        // it.
        return ShopUrls.addRetailFavoriteUrl;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body holds two pairs in order, "shopId" then "entrance", from the last setShopParams
        // call.
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        parms.add(new BasicNameValuePair("shopId", shopId));
        parms.add(new BasicNameValuePair("entrance", entrance));

        return parms;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(-1000, "");
    }

    public SuningNetResult parseResponse(JSONObject response) {
        SuningLog.i("CollectTask", "onNetResponse: " + response);
        // No status is checked here; callers must read the outcome from the JSONObject carried in
        // the result.
        return new BasicNetResult(true, response);
    }
}
