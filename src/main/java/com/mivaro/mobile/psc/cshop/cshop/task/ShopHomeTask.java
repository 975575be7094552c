/*
 * Queries a shop's home data and returns the raw JSON as a successful result. Unlike the page
 * tasks, the URL is fixed and the shop is identified by request body parameters. setShopId must
 * therefore be called before getRequestBody builds them.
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

/**
 * 店铺首页查询
 */
public class ShopHomeTask extends SuningJsonTask {

    private String shopId;

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return handleResponse((JSONObject) obj);
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ShopUrls.shopHomeUrl;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Two pairs are sent: a fixed entrance value of "bShopHome" and the stored shop id.
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("entrance", "bShopHome"));
        body.add(new BasicNameValuePair("shopId", shopId));
        return body;
    }

    public SuningNetResult handleResponse(JSONObject httpResp) {
        SuningNetResult result = null;
        // Logs under the tag "ISCollectTask", so filter on that tag rather than on this class
        // name.
        SuningLog.i("ISCollectTask", "onNetResponse: " + httpResp);
        result = new BasicNetResult(true, httpResp);

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Every network error maps to code -1000 with an empty message, whatever the error was.
        return new BasicNetResult(-1000, "");
    }

}
