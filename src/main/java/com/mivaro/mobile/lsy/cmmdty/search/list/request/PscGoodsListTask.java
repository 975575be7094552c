/*
 * Runs a paged goods search whose endpoint and fields depend on the type code of a
 * PSCSearchRequest: "0" keyword, "1" category, "2" distributor, "3" scan code and "4" in-shop
 * search. getUrl and getRequestBody both read the request set through setSearchRequest. The body
 * then adds price range, labels, paging, sort, store location from StoreUtil and the channel code.
 * The JSON reply becomes a PSCGoodsModel; any non-null model is success, while errors and
 * exceptions give a failed result.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/****************
 * PscGoodsListTask
 * 描述：门店商品 任务
 ***************/
public class PscGoodsListTask extends BaseNetRequest {
    /**
     * This must be set through setSearchRequest before getUrl or getRequestBody runs, since both
     * dereference it without a null check.
     */
    private PSCSearchRequest searchRequest;
    public PscGoodsListTask() {
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }
    @Override
    public String getUrl() {
        StringBuffer server = new StringBuffer(UrlConfig.BASE_URL);
        // Each branch appends a path beginning with "/" to the base URL. An unknown type appends
        // nothing, so the bare base URL is returned.
        if("0".equals(searchRequest.getType())){
            server.append("/srcsf/b2b/search/getGoodsListByKeyWordV2.tk");
        }else if("2".equals(searchRequest.getType())){
            server.append("/srcsf/b2b/search/getGoodsListByDistributorV2.tk");
        }else if("3".equals(searchRequest.getType())){
            server.append("/srcsf/b2b/search/getGoodsListByScanCodeV2.tk");
        }else if("1".equals(searchRequest.getType())){
            server.append("/srcsf/b2b/search/getGoodsListByCategoryV2.tk");
        }else if("4".equals(searchRequest.getType())){
            server.append("/srcsf/b2b/search/getGoodsListInShopV2.tk");
        }
        return server.toString();
    }

    public void setSearchRequest(PSCSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // Keys differ per type. For example, type "2" sends searchText and categoryCode as empty
        // strings beside the distributor code, while type "3" sends only scanCode.
        if("0".equals(searchRequest.getType())){
            list.add(new BasicNameValuePair("searchText", searchRequest.getSearchText()));
            list.add(new BasicNameValuePair("distributorCode", ""));
            // reWrite is concatenated to a string, so a value of 1 is sent as "1".
            list.add(new BasicNameValuePair("reWrite", ""+ searchRequest.getReWrite()));
        }else if("2".equals(searchRequest.getType())){
            list.add(new BasicNameValuePair("searchText", ""));
            list.add(new BasicNameValuePair("categoryCode", ""));
            list.add(new BasicNameValuePair("distributorCode", searchRequest.getDistributorCode()));

        }else if("3".equals(searchRequest.getType())){
            // The scanned code travels in the search text field of the request and is sent under
            // the key scanCode.
            list.add(new BasicNameValuePair("scanCode", searchRequest.getSearchText()));
        }else if("1".equals(searchRequest.getType())){
            // Each optional category field is replaced by "" when null or empty, so the keys are
            // always present with a non-null value.
            list.add(new BasicNameValuePair("configValue", TextUtils.isEmpty(searchRequest.getSearchCate())?"":searchRequest.getSearchCate()));
            list.add(new BasicNameValuePair("distributorCode",""));
            list.add(new BasicNameValuePair("categoryCode", TextUtils.isEmpty(searchRequest.getCategoryCode())?"":searchRequest.getCategoryCode()));
            list.add(new BasicNameValuePair("searchText", ""));
            list.add(new BasicNameValuePair("configType", TextUtils.isEmpty(searchRequest.getConfigType())?"":searchRequest.getConfigType()));
        }else if("4".equals(searchRequest.getType())){
            list.add(new BasicNameValuePair("searchText", searchRequest.getSearchText()));
            // The distributor code doubles as the shop code and is sent under cShopCode for
            // in-shop search.
            list.add(new BasicNameValuePair("cShopCode", searchRequest.getDistributorCode()));
        }

        // These price, label, paging and sort keys are added for every type, including an unknown
        // one.
        list.add(new BasicNameValuePair("lowPrice", searchRequest.getLowPrice()));
        list.add(new BasicNameValuePair("highPrice", searchRequest.getHighPrice()));
        list.add(new BasicNameValuePair("labelList", searchRequest.getLabelList()));
        // pageNum is concatenated to a string, so a page number of 2 is sent as "2".
        list.add(new BasicNameValuePair("pageNum", ""+ searchRequest.getPageNum()));
        list.add(new BasicNameValuePair("pageSize", searchRequest.getPageSize()));
        list.add(new BasicNameValuePair("sort", searchRequest.getSort()));
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // When no store is known, all six location keys are sent as empty strings, so the key set
        // stays the same.
        if(storeInfo != null){
            list.add(new BasicNameValuePair("provinceCode", storeInfo.getProvCode()));
            list.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            list.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            list.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            list.add(new BasicNameValuePair("storeLeval", storeInfo.getStoreType()));
            list.add(new BasicNameValuePair("addrDetail",storeInfo.getDetailAddress()));
        }else{
            list.add(new BasicNameValuePair("provinceCode", ""));
            list.add(new BasicNameValuePair("cityCode", ""));
            list.add(new BasicNameValuePair("districtCode", ""));
            list.add(new BasicNameValuePair("storeCode", ""));
            list.add(new BasicNameValuePair("storeLeval", ""));
            list.add(new BasicNameValuePair("addrDetail", ""));
        }

        PSCChannal.ChannelTempletBean channelTempletBean = AppContext.getInstance().getServiceManager().getAccountInfoService().getChannelTemplet();
        // A missing channel template gives an empty channelCode, the same as in LabelListTask.
        if(null!=channelTempletBean){
            list.add(new BasicNameValuePair("channelCode", channelTempletBean.getChannelCode()));
        }else{
            list.add(new BasicNameValuePair("channelCode", ""));
        }
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        super.onNetResponse(json);
        SuningNetResult netResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            PSCGoodsModel result = null;
            SuningLog.e("搜索结果-----------------------------------------"+json.toString());
            result = gson.fromJson(json.toString(), PSCGoodsModel.class);

            // No success flag in the body is checked here, so a reply that parses is reported as
            // success whatever its contents.
            if (result != null ) {
                netResult = new BasicNetResult(true, result);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Exceptions, including a body that does not fit PSCGoodsModel, are caught and turned
            // into a failed result.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.e("搜索结果---------------------------------------------suningNetError");
        // The base class is told of the error before a failed result with no payload is returned.
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
