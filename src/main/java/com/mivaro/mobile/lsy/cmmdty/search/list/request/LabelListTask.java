/*
 * Builds the GET request for the filter labels that belong to a search and parses the reply into
 * LabelListResp. The caller passes the current PSCSearchRequest through setSearchRequest.
 * getRequestBody picks search fields by its type code, then appends store info from StoreUtil and
 * the channel code from the account info service. A reply counts only when it parses and isSuccess
 * is true; errors and exceptions give a failed result.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**************
 * LabelListTask
 * 描述： 筛选任务
 **************/
public class LabelListTask extends BaseNetRequest {
    /**
     * This stays null until setSearchRequest is called, and while it is null the body is empty.
     */
    private PSCSearchRequest searchRequest;

    public LabelListTask() {

    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer server = new StringBuffer(UrlConfig.BASE_URL);
        server.append("srcsf/b2b/label/getLabelList.tk");
        return server.toString();
    }

    /**
     * Only the reference is stored, and its fields are read later in getRequestBody. Changes made
     * to the object before that call are therefore what gets sent.
     */
    public void setSearchRequest(PSCSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // Without a search request nothing is sent, not even the store and channel keys.
        if (searchRequest != null) {
            // Type codes match those in PscGoodsListTask. Type "0" sends the corrected search text
            // while "3" sends the raw text, so the same key carries different strings depending on
            // the type.
            if ("0".equals(searchRequest.getType())) {
                list.add(new BasicNameValuePair("searchText", searchRequest.getCorrectSearchText()));
            } else if ("1".equals(searchRequest.getType())) {
                list.add(new BasicNameValuePair("configValue", searchRequest.getSearchCate()));
            } else if ("3".equals(searchRequest.getType())) {
                list.add(new BasicNameValuePair("searchText", searchRequest.getSearchText()));
            }else if ("2".equals(searchRequest.getType())) {
                list.add(new BasicNameValuePair("distributorCode", searchRequest.getDistributorCode()));
            }else if("4".equals(searchRequest.getType())){
                list.add(new BasicNameValuePair("searchText", searchRequest.getSearchText()));
                list.add(new BasicNameValuePair("distributorCode", searchRequest.getDistributorCode()));
            }

            StoreInfo storeInfo = StoreUtil.getStoreInfo();
            // When no store is known, each store key is sent empty, so the key set matches the
            // case where a store is found.
            if(storeInfo != null){
                list.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
                list.add(new BasicNameValuePair("storeLeval", storeInfo.getStoreType()));
                list.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            }else{
                list.add(new BasicNameValuePair("cityCode", ""));
                list.add(new BasicNameValuePair("storeLeval", ""));
                list.add(new BasicNameValuePair("storeCode", ""));
            }

            PSCChannal.ChannelTempletBean channelTempletBean = AppContext.getInstance().getServiceManager().getAccountInfoService().getChannelTemplet();
            // A missing channel template also falls back to an empty channel code.
            if(null!=channelTempletBean){
                list.add(new BasicNameValuePair("channelCode", channelTempletBean.getChannelCode()));
            }else{
                list.add(new BasicNameValuePair("channelCode", ""));
            }
        }
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        SuningNetResult netResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            LabelListResp labelListResp = null;
            labelListResp = gson.fromJson(json.toString(), LabelListResp.class);

            if (labelListResp != null && labelListResp.isSuccess()) {
                netResult = new BasicNetResult(true, labelListResp);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
