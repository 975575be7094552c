/*
 * Requests a page of hot-selling goods from the recommendation server, using a
 * GSHotSaleRequestBean plus the current store. It maps the reply onto PSCGoodsModel, the same
 * model GoodsSearchRequest parses. The bean is fixed in the constructor and read only when the
 * body is built, so it must be non-null by then. Any non-null parse counts as success with no
 * status-flag check. Parse exceptions and network errors give a failed result, and both callbacks
 * log before returning.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSHotSaleRequestBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotSaleRequest extends BaseJsonTask {

    /**
     * 搜索请求体字段实体
     */
    private GSHotSaleRequestBean requestBean;

    /**
     * Keeps the reference as given, so changes to the bean's fields before sending appear in the
     * body.
     */
    public HotSaleRequest(GSHotSaleRequestBean requestBean){
        this.requestBean=requestBean;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // Uses the recommendation base URL, not the SERVER_URL used by the search, category and
        // history requests.
        StringBuffer sb = new StringBuffer(AppConfig.RECOMMEND_SERVER_URL);
        sb.append("recommend/getHotCmmdtyList.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("sort",requestBean.getSort()));
        nameValuePairList.add(new BasicNameValuePair("labelList",requestBean.getLabelList()));
        // Prefixing with "" turns the page number into text, so page 2 is sent as "2".
        nameValuePairList.add(new BasicNameValuePair("pageNum",""+requestBean.getPageNum()));
        nameValuePairList.add(new BasicNameValuePair("pageSize",requestBean.getPageSize()));
        StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
        // Only the store and city codes are added, as empty strings when there is no current
        // store. The body therefore always has six pairs, and no channel code is sent.
        if(storeInfo != null) {
            nameValuePairList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            nameValuePairList.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
        } else {
            nameValuePairList.add(new BasicNameValuePair("storeCode", ""));
            nameValuePairList.add(new BasicNameValuePair("cityCode", ""));
        }
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject resultJson) {
        super.onNetResponse(resultJson);
        BasicNetResult basicNetResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            // Logs the full raw reply before parsing.
            SuningLog.e("搜索结果-----------------------------------------"+resultJson.toString());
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
        SuningLog.e("搜索结果---------------------------------------------"+"suningNetError");
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

}
