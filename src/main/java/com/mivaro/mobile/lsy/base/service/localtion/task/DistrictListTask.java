/*
 * Loads the districts of one city, reading them from the local database first and requesting them
 * from the server only when none are stored. startQuery creates the DistrictDao, keeps the Handler
 * and runs run() on a new thread. A cache hit is posted to the Handler and handed to the tag's
 * DistrictListCallback. A miss goes through the inherited execute() path built from the overrides
 * below. The parser turns the reply into District objects tied to the constructor's City and
 * replaces that city's stored districts with them.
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
import com.mivaro.mobile.lsy.base.service.localtion.dao.DistrictDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictListTask extends SuningJsonTask implements Runnable {

    private Handler handler;

    private City city;
    private DistrictDao districtDao;
    private String searchKey;

    public DistrictListTask(City city) {
        this.city = city;
    }

    public void startQuery(SuningDBHelper dbHelper, Handler handler) {
        // run() and the parser both depend on districtDao, so startQuery must come before either;
        // the thread starts only after both fields are assigned.
        this.districtDao = new DistrictDao(dbHelper);
        this.handler = handler;
        new Thread(this).start();
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void run() {
        List<District> list = districtDao.queryDistrictList(city);
        // An empty stored list is treated like no list, so the server is asked again.
        if (list != null && !list.isEmpty()) {
            handler.post(new DistrictListDelivery(list));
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
        return UrlConfig.BASE_URL + "address/getDistrictList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cityCode", city.getCityCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseDistrictResponse((JSONObject) json);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseDistrictResponse(JSONObject json) {
        if (json == null) {
            return new BasicNetResult(false);
        }
        String code = json.optString("code");
        String msg = json.optString("msg");
        // Failure codes are reported through ErrorHandler and leave the stored districts
        // untouched.
        if (!"000000".equals(code)) {
            ErrorHandler.handleError(code, msg);
            return new BasicNetResult(false);
        }
        JSONArray districtList = json.optJSONArray("data");
        if (districtList != null) {
            List<District> list = new ArrayList<District>();
            // All districts in one reply share this timestamp.
            long now = System.currentTimeMillis();
            for (int i = 0; i < districtList.length(); i++) {
                list.add(new District(this.city, districtList.optJSONObject(i), now));
            }
            // Deleting by city code before inserting keeps exactly one reply's districts per city;
            // for a reply of 3 districts, the city ends with those 3 rows and no older ones.
            this.districtDao.deleteAll(this.city.getCityCode());
            this.districtDao.insertDistrictList(list);
            return new BasicNetResult(true, list);
        } else {
            return new BasicNetResult(false);
        }
    }

    /**
     * Delivers districts found in the local database to the tag callback.
     */
    private class DistrictListDelivery implements Runnable {
        List<District> districts;

        DistrictListDelivery(List<District> list) {
            districts = list;
        }

        @Override
        public void run() {
            // Without a DistrictListCallback tag, the stored list is not delivered anywhere.
            if (getTag() == null)
                return;
            if (getTag() instanceof AddressManager2.DistrictListCallback) {
                ((AddressManager2.DistrictListCallback) getTag()).onDistrictsLoaded(districts);
            }
        }
    }

}
