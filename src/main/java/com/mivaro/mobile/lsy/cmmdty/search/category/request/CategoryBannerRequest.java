/*
 * Network task that POSTs a category name with the current channel and store codes to the category
 * banner endpoint and maps the JSON reply to a result. Its overrides supply the method, URL and
 * form fields, then turn a parsed reply or a transport error into a success or failure result;
 * only a reply that parses and reports success carries the GetCategoryBannerResp as payload.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryBannerRequest extends BaseJsonTask {

    /**
     * Category whose banners are requested, set once in the constructor and sent unchanged.
     */
    private String categoryName;

    public CategoryBannerRequest(String categoryName) {
        this.categoryName = categoryName;
    }


    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // No separator is inserted before the path, so the base URL must already end with one.
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        url.append("srcsf/b2b/category/getBanner.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("categoryName", categoryName));
        // Both channelCode and storeCode are always sent; each falls back to an empty string when
        // no channel template or current store exists.
        PSCChannal.ChannelTempletBean cb = BridgeHub.getInstance().getServiceBridge().getAccountService().getChannelTemplet();
        if(cb != null) {
            params.add(new BasicNameValuePair("channelCode", cb.getChannelCode()));
        } else {
            params.add(new BasicNameValuePair("channelCode", ""));
        }
        StoreInfo si = StoreInfoUtils.getCurrentStore();
        if(si != null) {
            params.add(new BasicNameValuePair("storeCode", si.getStoreCode()));
        } else {
            params.add(new BasicNameValuePair("storeCode", ""));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject received) {
        // Base handling runs first; its return value is ignored.
        super.onNetResponse(received);
        try {
            Gson gson = new GsonBuilder().create();
            GetCategoryBannerResp resp = gson.fromJson(received.toString(), GetCategoryBannerResp.class);
            if (resp != null && resp.isSuccess()) {
                return new BasicNetResult(true, resp);
            } else {
                return new BasicNetResult(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing throws; the caller then gets null rather than a failure
        // result.
        return null;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
