/*
 * Builds the goods search call from a PSCSearchRequest that has to be set before the task runs.
 * getUrl picks the category or keyword path from the request type, and getRequestBody turns the
 * request, the current store and the account's channel template into form pairs. handleResponse
 * maps the JSON onto PSCGoodsModel: a parsed model gives a successful result carrying it, while a
 * null parse or any network error gives a failed result with no data.
 */
package com.mivaro.mobile.psc.commodity.list.request;

import android.text.TextUtils;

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
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.psc.commodity.list.model.PSCSearchRequest;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品: the goods of a keyword ("0") or category ("1") search, on the paths of its lsy twin
 * (lsy.cmmdty's GoodsSearchRequest). The answer is parsed whole; ProductSearchPresenter reads its code.
 */
public class GoodsSearchRequest extends BaseJsonTask {

    /**
     * Set through setSearchRequest before the task runs; getUrl and getRequestBody read it with no
     * null check, so it must not be null by then.
     */
    private PSCSearchRequest searchRequest;

    public void setSearchRequest(PSCSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // Only type "1" selects the category path; "0", null or any other value falls through to
        // the keyword path.
        if ("1".equals(searchRequest.getType())) {
            return AppConfig.SERVER_URL + "srcsf/b2b/search/getGoodsListByCategory.tk";
        }
        return AppConfig.SERVER_URL + "srcsf/b2b/search/getGoodsListByKeyWord.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // A category search sends an empty searchText even if the request holds a keyword, so only
        // the category code narrows it.
        params.add(new BasicNameValuePair("searchText", "1".equals(searchRequest.getType()) ? "" : searchRequest.getSearchText()));
        // A null or empty category code is sent as "" rather than null.
        params.add(new BasicNameValuePair("categoryCode", TextUtils.isEmpty(searchRequest.getCategoryCode()) ? "" : searchRequest.getCategoryCode()));
        params.add(new BasicNameValuePair("labelList", searchRequest.getLabelList()));
        // The page number defaults to "1" when it is unset or empty, while labelList, pageSize and
        // sort are sent as they are, nulls included.
        params.add(new BasicNameValuePair("pageNum", TextUtils.isEmpty(searchRequest.getPageNumber()) ? "1" : searchRequest.getPageNumber()));
        params.add(new BasicNameValuePair("pageSize", searchRequest.getPageSize()));
        params.add(new BasicNameValuePair("sort", searchRequest.getSort()));
        StoreInfo store = StoreInfoUtils.getCurrentStore();
        // Without a current store, cityCode and storeCode are left out of the body entirely rather
        // than sent empty.
        if (store != null) {
            params.add(new BasicNameValuePair("cityCode", store.getCityCode()));
            params.add(new BasicNameValuePair("storeCode", store.getStoreCode()));
        }
        PSCChannal.ChannelTempletBean channel = BridgeHub.getInstance().getServiceBridge().getAccountService().getChannelTemplet();
        // channelCode is always sent, as "" when the account service has no channel template.
        params.add(new BasicNameValuePair("channelCode", channel != null ? channel.getChannelCode() : ""));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The base class sees the response first. The result here depends only on whether the
        // mapping yields a model, so a parsed answer with a failing code still comes back as a
        // successful result.
        super.handleResponse(response);
        PSCGoodsModel model = GsonHelper.toType(response, PSCGoodsModel.class);
        return model != null ? new BasicNetResult(true, model) : new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error goes to the base handling, and the result is then a plain failure
        // carrying no model.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
