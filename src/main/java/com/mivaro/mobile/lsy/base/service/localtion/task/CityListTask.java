/*
 * Loads the cities of one province, first from the local database and, when none are stored, from
 * the server. The server's reply is parsed into City objects and written back to the database.
 * startQuery creates the DAO, keeps the Handler and runs the lookup on a new thread. A cache hit
 * is posted to the Handler and handed to the tag callback; a miss falls through to the inherited
 * execute() path that the overrides below configure. The constructor's Province supplies both the
 * database key and the provCode request parameter.
 */
package com.mivaro.mobile.lsy.base.service.localtion.task;

import android.os.Handler;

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
import com.mivaro.mobile.lsy.base.service.localtion.dao.CityDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListTask extends SuningJsonTask implements Runnable {
    private Handler handler;
    private Province province;
    private CityDao cityDao;
    private String searchKey;

    public CityListTask(Province pro) {
        this.province = pro;
    }

    public void startQuery(SuningDBHelper dbHelper, Handler handler) {
        // Must run before run() or the response parser, since both use cityDao; the thread is
        // started only after both fields are assigned.
        this.cityDao = new CityDao(dbHelper);
        this.handler = handler;
        new Thread(this).start();
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void run() {
        List<City> cities = cityDao.queryCityList(this.province);
        // A null list and an empty list both count as a miss, so a province stored with zero
        // cities is fetched again on every query.
        if (cities != null && !cities.isEmpty()) {
            handler.post(new CityListDelivery(cities));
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
        params.add(new BasicNameValuePair("provCode", province.getProvCode()));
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
        // Any code other than "000000", including a missing code field, is reported through
        // ErrorHandler and ends as a failed result without touching the stored cities.
        if (!"000000".equals(code)) {
            ErrorHandler.handleError(code, msg);
            return new BasicNetResult(false);
        }
        JSONArray cityList = json.optJSONArray("data");
        if (cityList != null) {
            List<City> cities = new ArrayList<City>();
            // One timestamp is shared by every City built from this reply.
            long now = System.currentTimeMillis();
            for (int i = 0; i < cityList.length(); i++) {
                cities.add(new City(this.province, cityList.optJSONObject(i), now));
            }
            // The province's old rows are deleted before the new list is inserted, so the store
            // holds only this reply's cities; an empty data array leaves the province with none.
            this.cityDao.deleteAll(this.province.getProvCode());
            this.cityDao.insertCityList(cities);
            return new BasicNetResult(true, cities);

        } else {
            return new BasicNetResult(false);
        }
    }

    /**
     * Delivers cities found in the local database to the tag callback.
     */
    private class CityListDelivery implements Runnable {
        List<City> cities = null;

        CityListDelivery(List<City> cs) {
            cities = cs;
        }

        @Override
        public void run() {
            // With no tag, or with a tag that is not a CityListCallback, the stored cities are
            // dropped without notice.
            if (getTag() == null)
                return;
            if (getTag() instanceof AddressManager2.CityListCallback) {
                ((AddressManager2.CityListCallback) getTag()).onCitiesLoaded(cities);
            }
        }
    }
}
