/*
 * Requests the label list for a search. The body is built from the PSCSearchRequest set
 * beforehand: a type string picks which search fields go in. The current store's city code, type
 * and code follow, then the channel code, each empty when its source is null. Without a search
 * request the body is empty. The reply is parsed with Gson into LabelListResp, and only a reply
 * that reports success yields a success result carrying it. Anything else, network errors
 * included, yields a failure result.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LabelListRequest2 extends BaseJsonTask {

    /**
     * Null leaves the body with no parameters at all.
     */
    private PSCSearchRequest searchRequest;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.SRCSF_DOMAIN).append("srcsf/b2b/label/getLabelList.tk");

        return url.toString();
    }

    public void setSearchRequest(PSCSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        if (searchRequest != null) {
            // Types "0" and "3" send searchText, "1" sends the search category as configValue, and
            // "2" sends distributorCode. Type "4" sends both searchText and distributorCode. Any
            // other type, null included, adds no search field.
            if("0".equals(searchRequest.getType())){
                body.add(new BasicNameValuePair("searchText",searchRequest.getSearchText()));
            }else if("1".equals(searchRequest.getType())){
                body.add(new BasicNameValuePair("configValue",searchRequest.getSearchCate()));
            }else if ("3".equals(searchRequest.getType())){
                body.add(new BasicNameValuePair("searchText",searchRequest.getSearchText()));
            }else if ("2".equals(searchRequest.getType())){
                body.add(new BasicNameValuePair("distributorCode",searchRequest.getDistributorCode()));
            }else if ("4".equals(searchRequest.getType())){
                body.add(new BasicNameValuePair("searchText",searchRequest.getSearchText()));
                body.add(new BasicNameValuePair("distributorCode",searchRequest.getDistributorCode()));
            }
            // Store and channel keys are added for every type, including unmatched ones.
            StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
            if (storeInfo != null) {
                body.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
                // The store type goes out under the key storeLeval.
                body.add(new BasicNameValuePair("storeLeval", storeInfo.getStoreType()));
                body.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            } else {
                body.add(new BasicNameValuePair("cityCode", ""));
                body.add(new BasicNameValuePair("storeLeval", ""));
                body.add(new BasicNameValuePair("storeCode", ""));
            }
            PSCChannal.ChannelTempletBean channelTempletBean = BridgeHub.getInstance().getServiceBridge().getAccountService().getChannelTemplet();
            if (channelTempletBean != null) {
                body.add(new BasicNameValuePair("channelCode", channelTempletBean.getChannelCode()));
            } else {
                body.add(new BasicNameValuePair("channelCode", ""));
            }
        }
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningNetResult result = null;
        try {
            Gson gson = new GsonBuilder().create();
            LabelListResp labelListResp = gson.fromJson(response.toString(), LabelListResp.class);
            // A success result needs both a parsed object and its success flag.
            if (labelListResp != null && labelListResp.isSuccess()) {
                result = new BasicNetResult(true,labelListResp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON, gives a failure result instead.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error itself is dropped, so callers see only a failure flag.
        return new BasicNetResult(false);
    }
}
