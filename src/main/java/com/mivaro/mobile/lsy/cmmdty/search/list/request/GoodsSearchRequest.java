/*
 * Runs the product search in one of five modes, where the type string held in a PSCSearchRequest
 * picks both the endpoint and the mode-specific parameters. setSearchRequest must be called before
 * getUrl or getRequestBody, because both read that object without a null check. After the
 * mode-specific pairs, every body gets the same price, label, paging and sort fields, six store
 * location fields and a channel code. Empty strings are sent when no store or channel is
 * available. The reply is logged in full and mapped onto PSCGoodsModel, and any non-null parse
 * counts as success.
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
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsSearchRequest extends BaseJsonTask {

    /**
     * 搜索请求体字段实体
     */
    private PSCSearchRequest searchRequest;

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.SERVER_URL);
       // The type is compared as a string against "0" to "4". Any other type leaves just the base
       // server URL, and the body then carries only the shared fields.
       if("0".equals(searchRequest.getType())) {
            sb.append("srcsf/b2b/search/getGoodsListByKeyWord.tk");
       }else if("2".equals(searchRequest.getType())){
            sb.append("srcsf/b2b/search/getGoodsListByWhosaler.tk");
       }else if("3".equals(searchRequest.getType())){//扫码进入的搜索
            sb.append("srcsf/b2b/search/getGoodsListByScanCode.tk");
       }else if("1".equals(searchRequest.getType())){//分类进入的搜索
           sb.append("srcsf/b2b/search/getGoodsListByCategory.tk");
       }else if("4".equals(searchRequest.getType())){//店铺内搜索
           sb.append("srcsf/b2b/search/getGoodsListInShop.tk");
       }
        return sb.toString();
    }

    /**
     * Stores the reference as given. The URL and body read it only when they are built, so later
     * edits to its fields show up in both.
     */
    public void setSearchRequest(PSCSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        // The branches match the types in getUrl, so the parameters fit the endpoint chosen there.
        // For example, type "2" hits the wholesaler path with empty searchText and categoryCode
        // and the distributor code filled in.
        if ("0".equals(searchRequest.getType())) {
            nameValuePairList.add(new BasicNameValuePair("searchText", searchRequest.getSearchText()));
            nameValuePairList.add(new BasicNameValuePair("distributorCode", ""));
        } else if ("2".equals(searchRequest.getType())) {
            nameValuePairList.add(new BasicNameValuePair("searchText", ""));
            nameValuePairList.add(new BasicNameValuePair("categoryCode", ""));
            nameValuePairList.add(new BasicNameValuePair("distributorCode", searchRequest.getDistributorCode()));
        } else if ("3".equals(searchRequest.getType())) {
            // The scanned code comes from the object's search text but is sent under the scanCode
            // key.
            nameValuePairList.add(new BasicNameValuePair("scanCode", searchRequest.getSearchText()));
        } else if ("1".equals(searchRequest.getType())) {
            // Each category-mode field falls back to "" when null or empty, so all five keys are
            // always present.
            nameValuePairList.add(new BasicNameValuePair("configValue",
                    TextUtils.isEmpty(searchRequest.getSearchCate()) ? "" : searchRequest.getSearchCate()));
            nameValuePairList.add(new BasicNameValuePair("distributorCode", ""));
            nameValuePairList.add(new BasicNameValuePair("categoryCode",
                    TextUtils.isEmpty(searchRequest.getCategoryCode()) ? "" : searchRequest.getCategoryCode()));
            nameValuePairList.add(new BasicNameValuePair("searchText", ""));
            nameValuePairList.add(new BasicNameValuePair("configType",
                    TextUtils.isEmpty(searchRequest.getConfigType()) ? "" : searchRequest.getConfigType()));
        } else if ("4".equals(searchRequest.getType())) {
            nameValuePairList.add(new BasicNameValuePair("searchText", searchRequest.getSearchText()));
            // In this mode the distributor code is sent as the shop code.
            nameValuePairList.add(new BasicNameValuePair("cShopCode", searchRequest.getDistributorCode()));
        }
        // The shared fields follow for every type. Type "3" gives 1 mode pair plus 6 shared, 6
        // store and 1 channel pair, 14 in all, while type "1" gives 18.
        nameValuePairList.add(new BasicNameValuePair("lowPrice", searchRequest.getLowPrice()));
        nameValuePairList.add(new BasicNameValuePair("highPrice", searchRequest.getHighPrice()));
        nameValuePairList.add(new BasicNameValuePair("labelList", searchRequest.getLabelList()));
        // Prefixing with "" turns the page number into text, so page 3 is sent as "3".
        nameValuePairList.add(new BasicNameValuePair("pageNum", "" + searchRequest.getPageNum()));
        nameValuePairList.add(new BasicNameValuePair("pageSize", searchRequest.getPageSize()));
        nameValuePairList.add(new BasicNameValuePair("sort", searchRequest.getSort()));

        // The current store and channel are looked up when the body is built, not when the request
        // object is created.
        StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
        if (storeInfo != null) {
            nameValuePairList.add(new BasicNameValuePair("provinceCode", storeInfo.getProvCode()));
            nameValuePairList.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            nameValuePairList.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            nameValuePairList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            nameValuePairList.add(new BasicNameValuePair("storeLeval", storeInfo.getStoreType()));
            nameValuePairList.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
        } else {
            nameValuePairList.add(new BasicNameValuePair("provinceCode", ""));
            nameValuePairList.add(new BasicNameValuePair("cityCode", ""));
            nameValuePairList.add(new BasicNameValuePair("districtCode", ""));
            nameValuePairList.add(new BasicNameValuePair("storeCode", ""));
            nameValuePairList.add(new BasicNameValuePair("storeLeval", ""));
            nameValuePairList.add(new BasicNameValuePair("addrDetail", ""));
        }
        PSCChannal.ChannelTempletBean channel = BridgeHub.getInstance().getServiceBridge().getAccountService().getChannelTemplet();
        if (channel != null) {
            nameValuePairList.add(new BasicNameValuePair("channelCode", channel.getChannelCode()));
        } else {
            nameValuePairList.add(new BasicNameValuePair("channelCode", ""));
        }
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject resultJson) {
        super.onNetResponse(resultJson);
        BasicNetResult basicNetResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            // Logs the whole raw reply before it is parsed.
            SuningLog.e("搜索结果-----------------------------------------" + resultJson.toString());
            PSCGoodsModel goodsModel = gson.fromJson(resultJson.toString(), PSCGoodsModel.class);
            if (goodsModel != null) {
                basicNetResult = new BasicNetResult(true, goodsModel);
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Logged before the base handler runs; the error object itself is not part of the message.
        SuningLog.e("搜索结果---------------------------------------------" + "suningNetError");
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

}
