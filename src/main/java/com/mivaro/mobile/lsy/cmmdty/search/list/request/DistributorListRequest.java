/*
 * Pages through distributors matching a name, adds the current store's location and the account
 * channel to each query, and maps the reply onto a DistributorBean. The constructor fixes the name
 * and page, and getRequestBody assembles the pairs when it is called. onNetResponse treats any
 * non-null parse as success without checking a status flag in the reply, unlike the category,
 * history and label requests. Parse exceptions and network errors give a failed result with no
 * payload.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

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
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DistributorListRequest extends BaseJsonTask {

    /**
     * Starts at 1, but the only constructor always overwrites it with the caller's page.
     */
    private int pageNum = 1;

    /**
     * Nothing changes this field, so every page asks for 10 entries.
     */
    private int pageSize = 10;

    private String distributorName;


    public DistributorListRequest(String distributorName, int pageNum){
        this.distributorName = distributorName;
        this.pageNum = pageNum;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.SERVER_URL);
        sb.append("srcsf/distributor/getDistributorList.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        // The name is sent as given, even when it is null.
        nameValuePairList.add(new BasicNameValuePair("distributorName",distributorName));
        nameValuePairList.add(new BasicNameValuePair("pageNum",String.valueOf(pageNum)));
        nameValuePairList.add(new BasicNameValuePair("pageSize",String.valueOf(pageSize)));

        // Store and channel are looked up each time the body is built, not captured in the
        // constructor.
        StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();

        // Without a current store the three keys are still sent with empty values, so the body
        // always has seven pairs. For example, ("shoes", 2) gives distributorName=shoes,
        // pageNum=2, pageSize=10, cityCode, storeCode, storeLeval and channelCode. The storeLeval
        // key is filled from getStoreType.
        if(storeInfo != null) {
            nameValuePairList.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            nameValuePairList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            nameValuePairList.add(new BasicNameValuePair("storeLeval", storeInfo.getStoreType()));
        } else {
            nameValuePairList.add(new BasicNameValuePair("cityCode", ""));
            nameValuePairList.add(new BasicNameValuePair("storeCode", ""));
            nameValuePairList.add(new BasicNameValuePair("storeLeval", ""));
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
            DistributorBean distributorBean = gson.fromJson(resultJson.toString(), DistributorBean.class);
            // A null parse is the only failure check on a reply; the payload's own status is not
            // inspected.
            if (distributorBean != null) {
                basicNetResult = new BasicNetResult(true, distributorBean);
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
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
