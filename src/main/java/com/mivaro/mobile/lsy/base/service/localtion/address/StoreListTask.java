/*
 * Queries the stores of one district, optionally limited to pickup points, and parses the returned
 * shop array into Store objects. Unlike the other address tasks here, it has no Runnable entry
 * point, no database reads or writes and no response-code check. A result succeeds whenever the
 * response holds a shop array, and the stores are returned only in that result.
 */
package com.mivaro.mobile.lsy.base.service.localtion.address;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.Store;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店/自提点查询任务
 */
@Deprecated
public class StoreListTask extends SuningJsonTask {
    /**
     * When true, the request carries isCPickUp=1. When false, the parameter is left out entirely
     * instead of being sent as 0.
     */
    private boolean pickUp;
    private District district;

    /**
     * 初始化
     *
     * @param district 上级县区对象
     * @param pickUp   是否查询自提点
     */
    public StoreListTask(District district, boolean pickUp) {
        this.district = district;
        this.pickUp = pickUp;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.WWW_SUNING_COM + "webapp/wcs/stores/servlet/SNiPhoneAppGetShopsView";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeId", "10052"));
        params.add(new BasicNameValuePair("districtCode", district.getDistCode()));
        // The city code is read from the district's parent City, so that parent must be set.
        params.add(new BasicNameValuePair("cityCode", district.getCity().getCityCode()));

        if (pickUp) {
            params.add(new BasicNameValuePair("isCPickUp", "1"));
        }

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseStoreList((JSONObject) result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseStoreList(JSONObject result) {
        if (result == null) {
            return new BasicNetResult(false);
        }

        // Stores come from a "shop" array instead of the "data" field the other tasks read, and no
        // code field is checked.
        JSONArray array = result.optJSONArray("shop");
        if (array == null) {
            return new BasicNetResult(false);
        }

        List<Store> stores = new ArrayList<>();
        long timestamp = System.currentTimeMillis();
        // Every store in this response shares one timestamp and keeps a reference to the queried
        // district.
        for (int i = 0; i < array.length(); i++) {
            stores.add(new Store(district, array.optJSONObject(i), timestamp));
        }
        // The stores are returned but never saved, so each query goes to the network.
        return new BasicNetResult(true, stores);
    }
}
