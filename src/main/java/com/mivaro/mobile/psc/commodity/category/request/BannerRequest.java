/*
 * Sends the category name, the channel code and the current store's code as parameters to the
 * banner path on AppConfig.BASE_URL, and maps the JSON answer to GetCategoryBannerResp. The parsed
 * object rides along in the result even when it is marked failed, so a caller can still read its
 * code and message.
 */
package com.mivaro.mobile.psc.commodity.category.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 banner: the banners of one first-level category, on the banner path of its lsy twin
 * (CategoryBannerRequest). An answer whose code is not success fails.
 */
public class BannerRequest extends BaseJsonTask {
    private final String categoryName;

    public BannerRequest(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + "srcsf/b2b/category/getBanner.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("categoryName", categoryName));
        // Takes the channel code from CategoryRequest, so both category requests draw on one
        // channel source.
        params.add(new BasicNameValuePair("channelCode", CategoryRequest.channelCode()));
        StoreInfo store = StoreInfoUtils.getCurrentStore();
        // With no current store, the storeCode parameter is sent empty rather than left out.
        params.add(new BasicNameValuePair("storeCode", store != null ? store.getStoreCode() : ""));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        GetCategoryBannerResp resp = GsonHelper.toType(response, GetCategoryBannerResp.class);
        // A null parse result, or any code that isSuccess rejects, gives a failed result.
        return new BasicNetResult(resp != null && resp.isSuccess(), resp);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // A network error yields a failed result that carries no data.
        return new BasicNetResult(false);
    }
}
