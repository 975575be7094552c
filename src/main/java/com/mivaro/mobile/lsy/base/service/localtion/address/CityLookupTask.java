/*
 * Resolves a single city by code or by name within a province, first from the local city table and
 * otherwise by fetching the province's whole city list from the server. load records the name and
 * province, clears the code and starts run on a new thread. A database hit is posted through the
 * Handler to CityResultPoster, which wraps the city in a PSCAddress for an AddressCallback tag. On
 * the network path, parseCityList stores every city of the province, replacing the old rows, and
 * returns only the matched city, or a failed result when nothing matched.
 */
package com.mivaro.mobile.lsy.base.service.localtion.address;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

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
import com.mivaro.mobile.lsy.base.service.localtion.dao.DistrictDao;
import com.mivaro.mobile.lsy.base.service.localtion.dao.ProvinceDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.mivaro.mobile.lsy.base.service.localtion.util.StringPrefixUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市查询任务, 依据城市编码或城市名称查询
 */
public class CityLookupTask extends SuningJsonTask implements Runnable {
    private Context context;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    private String searchKey;

    private Handler handler;
    /**
     * Parent province. Its code is the request parameter, and its stored cities are replaced after
     * a fetch.
     */
    private Province province;
    private String cityName;
    private String cityCode;

    /**
     * 初始化, 创建数据库访问对象
     *
     * @param context 上下文
     * @param helper  数据库帮助类
     */
    public CityLookupTask(Context context, SuningDBHelper helper) {
        this.context = context;
        provinceDao = new ProvinceDao(helper);
        cityDao = new CityDao(helper);
        districtDao = new DistrictDao(helper);
    }

    /**
     * 加载城市信息, 先从数据库获取城市信息, 如果数据中不存在, 则从服务端获取, 如果服务端返回结果为空, 表明搜索信息不存在
     *
     * @param cityName 城市名
     * @param province 上级省份对象
     * @param handler  回调
     */
    public void load(String cityName, Province province, Handler handler) {
        this.cityName = cityName;
        this.province = province;
        // The code is cleared on each load, so a lookup started here searches by name.
        this.cityCode = null;
        this.handler = handler;

        new Thread(this).start();
    }

    public void setKeyword(String key) {
        this.searchKey = key;
    }

    @Override
    public void run() {
        City city = null;
        // Code takes precedence over name. When both are empty, no query runs, city stays null and
        // the server is asked.
        if (!TextUtils.isEmpty(cityCode)) {
            city = cityDao.queryCityByCode(cityCode);
        } else if (!TextUtils.isEmpty(cityName)) {
            // Only the name is passed to this query, not the province.
            city = cityDao.queryCityByName(cityName);
        }
        if (city != null) {
            handler.post(new CityResultPoster(city));
        } else {
            // On a miss, or when neither key was given, the province's city list is requested
            // through the base task.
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
        // The request asks for the whole province's list, and the match is picked out locally in
        // parseCityList.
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
        // Any code other than "000000" shows an error toast and fails, and nothing is written to
        // the database.
        if (!"000000".equals(code)) {
            ErrorMessages.showErrorToast(code, msg);
            return new BasicNetResult(false);
        }

        JSONArray array = result.optJSONArray("data");
        if (array == null) {
            return new BasicNetResult(false);
        }

        City hitCity = null;
        // The flags are computed once, so the loop only tests the keys that were supplied.
        boolean testCityCode = !TextUtils.isEmpty(cityCode);
        boolean testCityName = !TextUtils.isEmpty(cityName);
        List<City> cities = new ArrayList<>();
        City city;
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            city = new City(province, array.optJSONObject(i), timestamp);
            // Only the first match is kept, but the loop keeps going so every city is still
            // collected and stored. Example: if the third entry's code equals cityCode, hitCity is
            // that entry and the later entries are only added to the list.
            if (hitCity == null) {
                if (testCityCode && city.getCityCode().equals(cityCode)) {
                    hitCity = city;
                } else if (testCityName && StringPrefixUtils.isEitherPrefix(cityName, city.getName())) {
                    hitCity = city;
                }
            }
            cities.add(city);
        }
        // The full list is saved even when no city matched, so a later lookup in this province can
        // be answered from the database.
        cityDao.deleteAll(province.getProvCode());
        cityDao.insertCityList(cities);
        // A response with no matching city counts as failure, even though its cities were saved.
        return hitCity != null ? new BasicNetResult(true, hitCity) : new BasicNetResult(false);
    }

    private class CityResultPoster implements Runnable {
        final City city;

        CityResultPoster(City city) {
            this.city = city;
        }

        @Override
        public void run() {
            // A null city, or a tag that is not an AddressCallback, produces no callback.
            if (getTag() != null && city != null && getTag() instanceof AddressManager.AddressCallback) {
                ((AddressManager.AddressCallback) getTag()).onAddress(new PSCAddress(city));
            }
        }
    }
}
