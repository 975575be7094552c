/*
 * Loads the cities of one province on a background thread, reading the local city table first and
 * asking the server only when that table has nothing for the province. A database hit is posted
 * through the caller's Handler to a CityListResultPoster, which gives the list to the task's tag
 * if the tag is a CityListCallback. On the network path, parseCityList turns the response into
 * City objects, replaces the province's stored rows with them and returns them in the result. load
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
import com.mivaro.mobile.lsy.base.service.localtion.dao.CityDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市列表获取任务
 */
public class CityListTask extends SuningJsonTask implements Runnable {
    private String keyword;
    private Handler handler;
    private CityDao cityDao;
    /**
     * Parent province. Its code keys the database query, the request parameter and the rows that
     * are replaced after a fetch.
     */
    private Province province;

    /**
     * 初始化
     *
     * @param province 上级省份对象
     */
    public CityListTask(Province province) {
        this.province = province;
    }

    /**
     * 加载城市信息, 先从数据库获取城市信息, 如果不存在, 则从服务端获取, 存储到数据库
     *
     * @param helper  数据库帮助类
     * @param handler 回调
     */
    public void load(SuningDBHelper helper, Handler handler) {
        cityDao = new CityDao(helper);
        this.handler = handler;

        // Starts run on a new thread so the database read happens off the caller's thread.
        new Thread(this).start();
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }

    @Override
    public void run() {
        List<City> cities = cityDao.queryCityList(province);
        // A null list and an empty list both count as a miss, so a province with no cached cities
        // always leads to a fetch.
        if (cities != null && !cities.isEmpty()) {
            // The poster runs on the Handler's thread, not on this worker thread.
            handler.post(new CityListResultPoster(cities));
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
        return AppConfig.BASE_URL + "address/getCityList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("provCode", province.getProvCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseCityList((JSONObject) result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseCityList(JSONObject result) {
        if (result == null) {
            return new BasicNetResult(false);
        }

        String code = result.optString("code");
        String msg = result.optString("msg");
        // Any code other than "000000" shows an error toast and fails without touching the
        // database. This includes a missing code, which optString returns as an empty string.
        if (!"000000".equals(code)) {
            ErrorMessages.showErrorToast(code, msg);
            return new BasicNetResult(false);
        }

        JSONArray array = result.optJSONArray("data");
        // A missing or non-array data field also fails and leaves the cached rows in place.
        if (array == null) {
            return new BasicNetResult(false);
        }

        List<City> cities = new ArrayList<>();
        // Every city in this batch shares one timestamp.
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            cities.add(new City(province, array.optJSONObject(i), timestamp));
        }
        // The province's old rows are deleted before the insert, so a refetch replaces them
        // instead of duplicating them. An empty data array therefore leaves the province with no
        // stored cities.
        cityDao.deleteAll(province.getProvCode());
        cityDao.insertCityList(cities);
        return new BasicNetResult(true, cities);
    }

    private class CityListResultPoster implements Runnable {
        List<City> cities = null;

        CityListResultPoster(List<City> cities) {
            this.cities = cities;
        }

        @Override
        public void run() {
            // instanceof is false for null as well, so a tag of any other type gets no callback.
            if (getTag() != null && getTag() instanceof AddressManager.CityListCallback) {
                ((AddressManager.CityListCallback) getTag()).onCities(cities);
            }
        }
    }
}
