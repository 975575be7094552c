/*
 * Resolves one city within a province into a PSCAddress, checking the local database before asking
 * the server for the province's city list. startQuery records the name and province, clears
 * cityCode and starts run() on a new thread. A database hit is posted to the Handler and passed to
 * the tag's AddressCallback. On a miss, the inherited execute() path requests all of the
 * province's cities. The parser then replaces that province's stored cities and picks out the
 * first one that matches.
 */
package com.mivaro.mobile.lsy.base.service.localtion.task;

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
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.util.PrefixUtil;
import com.mivaro.mobile.lsy.base.service.localtion.dao.CityDao;
import com.mivaro.mobile.lsy.base.service.localtion.dao.DistrictDao;
import com.mivaro.mobile.lsy.base.service.localtion.dao.ProvinceDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityLookupTask extends SuningJsonTask implements Runnable {
    private Handler handler;
    /**
     * 省信息
     */
    private Province province;
    /**
     * 城市code, 和name二选一
     */
    private String cityCode;
    /**
     * 城市名称, 和code二选一
     */
    private String cityName;
    private String searchKey;

    private Context context;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;

    /**
     * The DAOs are built once per task from the helper, so unlike the list tasks, startQuery needs
     * no DAO setup.
     */
    public CityLookupTask(Context con, SuningDBHelper dbHelper) {
        this.context = con;
        this.provinceDao = new ProvinceDao(dbHelper);
        this.cityDao = new CityDao(dbHelper);
        this.districtDao = new DistrictDao(dbHelper);
    }

    public void startQuery(String cityName, Province province, Handler handler) {
        this.cityName = cityName;
        this.province = province;
        // Clearing cityCode makes run() and the parser take the name path; if cityName is also
        // empty, run() finds nothing locally and goes straight to the network.
        this.cityCode = null;
        this.handler = handler;
        new Thread(this).start();
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;

    }

    @Override
    public void run() {
        City city = null;
        // Code takes precedence over name; with neither set, city stays null and the request is
        // made.
        if (!TextUtils.isEmpty(cityCode)) {
            city = cityDao.queryCityByCode(cityCode);
        } else if (!TextUtils.isEmpty(cityName)) {
            city = cityDao.queryCityByName(cityName);
        }
        if (city != null) {
            handler.post(new CityResultRunnable(city));
        } else {
            execute();
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "address/getCityList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("provCode", this.province.getProvCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseCityResponse((JSONObject) json);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseCityResponse(JSONObject json) {
        if (json == null) {
            return new BasicNetResult(false);
        }
        String code = json.optString("code");
        String msg = json.optString("msg");
        // A code other than "000000" is reported and fails the lookup before anything is stored.
        if (!"000000".equals(code)) {
            ErrorHandler.handleError(code, msg);
            return new BasicNetResult(false);
        }
        JSONArray cityList = json.optJSONArray("data");
        City city = null;
        if (cityList != null) {
            // These flags stay fixed for the whole loop; for example, with cityName set and
            // cityCode null, only the PrefixUtil.isEitherPrefix test can select a city.
            boolean lookupByCode = !TextUtils.isEmpty(cityCode);
            boolean lookupByName = !TextUtils.isEmpty(cityName);
            List<City> crowd = new ArrayList<City>();

            City tempCity;
            long now = System.currentTimeMillis();
            for (int i = 0; i < cityList.length(); i++) {
                tempCity = new City(this.province, cityList.optJSONObject(i), now);
                // Only the first matching entry is kept and later matches are ignored, but every
                // entry, matched or not, still goes into crowd.
                if (city == null) {
                    if (lookupByCode && tempCity.getCityCode().equals(this.cityCode)) {
                        city = tempCity;
                    } else if (lookupByName && PrefixUtil.isEitherPrefix(this.cityName, tempCity.getName())) {
                        city = tempCity;
                    }
                }
                crowd.add(tempCity);
            }
            // The province's stored cities are replaced with the full list even when no city
            // matched, so the store reflects this reply whether or not a match was found.
            cityDao.deleteAll(province.getProvCode());
            cityDao.insertCityList(crowd);
        } else {
            return new BasicNetResult(false);
        }
        // A valid list with no match yields a failed result, the same as a missing data array.
        return city != null ? new BasicNetResult(true, city) : new BasicNetResult(false);
    }

    /**
     * Delivers a city found in the local database to the tag callback.
     */
    private class CityResultRunnable implements Runnable {
        final City city;

        CityResultRunnable(City city) {
            this.city = city;
        }

        @Override
        public void run() {
            // The PSCAddress is built only when the tag is an AddressCallback; otherwise the found
            // city is discarded.
            if (getTag() == null)
                return;
            if (city != null && getTag() instanceof AddressManager2.AddressCallback) {
                ((AddressManager2.AddressCallback) getTag()).onAddressResolved(new PSCAddress(city));
            }
        }
    }
}
