/*
 * Loads the districts of one city on a background thread, reading the local district table first
 * and asking the server only when that table has nothing for the city. A database hit is posted
 * through the caller's Handler to a DistrictListResultPoster, which gives the list to the task's
 * tag if the tag is a DistrictListCallback. On the network path, parseDistrictList builds District
 * objects, replaces the city's stored districts with them and returns them in the result. load
 * must run before run does, because run uses the DAO and Handler that load sets.
 */
package com.mivaro.mobile.lsy.base.service.localtion.address;

import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.localtion.dao.DistrictDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 县区列表获取任务
 */
public class DistrictListTask extends SuningJsonTask implements Runnable {
    private String keyword;
    private Handler handler;
    private DistrictDao districtDao;
    /**
     * Parent city. Its code is the request parameter and the key for the rows that are deleted and
     * reinserted after a fetch.
     */
    private City city;

    /**
     * 初始化
     *
     * @param city 上级城市对象
     */
    public DistrictListTask(City city) {
        this.city = city;
    }

    /**
     * 加载县区信息, 先从数据库获取县区信息, 如果不存在, 则从服务端获取, 存储到数据库
     *
     * @param helper  数据库帮助类
     * @param handler 回调
     */
    public void load(SuningDBHelper helper, Handler handler) {
        districtDao = new DistrictDao(helper);
        this.handler = handler;

        // Starts run on a new thread so the database query happens off the caller's thread.
        new Thread(this).start();
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }

    @Override
    public void run() {
        List<District> districts = districtDao.queryDistrictList(city);
        // A null list and an empty list both count as a miss and lead to a network request.
        if (districts != null && !districts.isEmpty()) {
            // The poster runs on the Handler's thread, so the callback does not run on this worker
            // thread.
            handler.post(new DistrictListResultPoster(districts));
        } else {
            // On a miss, the request built from getUrl and getRequestBody is issued through the
            // base task.
            this.execute();
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + "address/getDistrictList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The districts are requested only by the parent city's code.
        params.add(new BasicNameValuePair("cityCode", city.getCityCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseDistrictList((JSONObject) result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseDistrictList(JSONObject result) {
        if (result == null) {
            return new BasicNetResult(false);
        }

        String code = result.optString("code");
        String msg = result.optString("msg");
        // Any code other than "000000", including a missing one that optString returns as empty,
        // shows an error toast and fails before any database change.
        if (!"000000".equals(code)) {
            ErrorMessages.showErrorToast(code, msg);
            return new BasicNetResult(false);
        }

        JSONArray array = result.optJSONArray("data");
        // A missing or non-array data field fails and keeps the cached districts.
        if (array == null) {
            return new BasicNetResult(false);
        }

        List<District> districts = new ArrayList<>();
        // All districts from this response share one timestamp.
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            districts.add(new District(city, array.optJSONObject(i), timestamp));
        }
        // The city's old districts are deleted first so a refetch replaces them. An empty data
        // array leaves the city with none stored.
        districtDao.deleteAll(city.getCityCode());
        districtDao.insertDistrictList(districts);
        return new BasicNetResult(true, districts);
    }

    private class DistrictListResultPoster implements Runnable {
        List<District> districts;

        DistrictListResultPoster(List<District> districts) {
            this.districts = districts;
        }

        @Override
        public void run() {
            // instanceof is also false for null, so a tag of any other type gets no callback.
            if (getTag() != null && getTag() instanceof AddressManager.DistrictListCallback) {
                ((AddressManager.DistrictListCallback) getTag()).onDistricts(districts);
            }
        }
    }
}
