/*
 * Requests the towns of one district from the server and turns the data array into Town objects
 * that share one timestamp. It has no database layer or Runnable entry point, so each request goes
 * to the network, and the parsed list is only returned in the result and never stored.
 */
package com.mivaro.mobile.lsy.base.service.localtion.address;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.Town;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 街道列表获取任务
 */
public class TownListTask extends SuningJsonTask {
    private String keyword;
    private District district;

    /**
     * 初始化
     *
     * @param district 上级县区对象
     */
    public TownListTask(District district) {
        this.district = district;
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + "address/getTownList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Both the city code and the district code are sent, and each is read from the district
        // itself.
        params.add(new BasicNameValuePair("cityCode", district.getCityCode()));
        params.add(new BasicNameValuePair("distCode", district.getDistCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseTownList((JSONObject) result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseTownList(JSONObject result) {
        if (result == null) {
            return new BasicNetResult(false);
        }

        String code = result.optString("code");
        String msg = result.optString("msg");
        // Any code other than "000000", including a missing one that optString returns as empty,
        // shows an error toast and fails.
        if (!"000000".equals(code)) {
            ErrorMessages.showErrorToast(code, msg);
            return new BasicNetResult(false);
        }

        JSONArray array = result.optJSONArray("data");
        // A missing or non-array data field fails. An empty array still succeeds, with an empty
        // town list.
        if (array == null) {
            return new BasicNetResult(false);
        }

        List<Town> towns = new ArrayList<>();
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            // Each town keeps a reference to the queried district.
            towns.add(new Town(district, array.optJSONObject(i), timestamp));
        }
        return new BasicNetResult(true, towns);
    }
}
