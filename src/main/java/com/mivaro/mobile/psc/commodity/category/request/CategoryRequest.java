/*
 * Builds the category list request from the current channel and store, and turns its JSON answer
 * into a result that carries a PSCCategoryModel. The channel and store are read each time the body
 * is built, from the account service and StoreInfoUtils. The answer is parsed only after the base
 * task has handled it, and a network error gives a failed result with no data.
 */
package com.mivaro.mobile.psc.commodity.category.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表: the categories of the current channel and store, on the category list path of its lsy
 * twin (CategoryListRequest). An answer whose code is not success fails.
 */
public class CategoryRequest extends BaseJsonTask {

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + "srcsf/b2b/category/getCategoryList.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // channelCode is always sent. It is "" when the account service has no channel template.
        params.add(new BasicNameValuePair("channelCode", channelCode()));
        StoreInfo store = StoreInfoUtils.getCurrentStore();
        // With no current store the storeCode pair is left out entirely; it is not sent empty.
        if (store != null) {
            params.add(new BasicNameValuePair("storeCode", store.getStoreCode()));
        }
        return params;
    }

    /**
     * Falls back to "" only when there is no channel template. Whatever the template returns as
     * its code is passed on as it is.
     */
    static String channelCode() {
        PSCChannal.ChannelTempletBean channel = BridgeHub.getInstance().getServiceBridge().getAccountService().getChannelTemplet();
        return channel != null ? channel.getChannelCode() : "";
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The base task handles the answer before it is mapped here.
        super.handleResponse(response);
        PSCCategoryModel model = GsonHelper.toType(response, PSCCategoryModel.class);
        // If the answer cannot be mapped, model is null and the result fails with null data.
        // Otherwise success follows the model's own isSuccess, and the model is attached either
        // way.
        return new BasicNetResult(model != null && model.isSuccess(), model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // No data is attached, so callers get only the failed flag.
        return new BasicNetResult(false);
    }
}
