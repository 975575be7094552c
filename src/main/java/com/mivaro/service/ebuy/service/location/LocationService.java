/*
 * Keeps the user's chosen address and its city id, which are restored from the preferences when
 * the application starts and written back on every change. It also keeps the last coordinates,
 * which live only in memory. onApplicationCreate supplies the database helper, so until it has
 * run, correctAddress always hands null to its callback.
 */
package com.mivaro.service.ebuy.service.location;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.dao.CityDao;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

/**
 * The user's place: the chosen address (kept in the preferences) and the last located
 * coordinates.
 */
public class LocationService implements SuningService {

    /**
     * Preference keys: the address is stored as an object and the city id as text.
     */
    private static final String KEY_ADDRESS = "location_service_address";
    private static final String KEY_CITY_ID = "location_service_city_id";

    /**
     * Never null: the empty address stands until one is restored or set, and setAddress swaps null
     * for an empty one, so getCityB2CCode can always call through it.
     */
    private SNAddress mAddress = new SNAddress();
    private String mCityId = "";
    /**
     * Both stay 0.0 until setLocation is called, and neither is saved across starts.
     */
    private double mLatitude;
    private double mLongitude;
    private SuningDBHelper mDbHelper;

    @Override
    public void onApplicationCreate(SNApplication application) {
        mDbHelper = application.getSuningDBHelper();
        Object saved = SuningSP.getInstance().getPreferencesObj(KEY_ADDRESS);
        // A missing or differently typed saved value leaves the empty address in place.
        if (saved instanceof SNAddress) {
            mAddress = (SNAddress) saved;
        }
        mCityId = SuningSP.getInstance().getPreferencesVal(KEY_CITY_ID, "");
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String action, Bundle params, ServiceCallback callback) {
        return false;
    }

    public SNAddress getAddress() {
        return mAddress;
    }

    public void setAddress(SNAddress address, String cityId) {
        // Null inputs become an empty address and an empty city id before both are saved, so a
        // restart restores exactly what the getters return now.
        mAddress = address == null ? new SNAddress() : address;
        mCityId = cityId == null ? "" : cityId;
        SuningSP.getInstance().putPreferencesObj(KEY_ADDRESS, mAddress);
        SuningSP.getInstance().putPreferencesVal(KEY_CITY_ID, mCityId);
    }

    public String getCityB2CCode() {
        return mAddress.getCityB2CCode();
    }

    public String getCityId() {
        return mCityId;
    }

    public void setLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * An address chosen before may lack the shop's code of its city (it was chosen by delivery
     * codes): the local city table fills it in. The callback gets the completed copy, or null when
     * there was nothing to complete or the table doesn't know the city.
     */
    public void correctAddress(SNAddress address, QueryAddressCallback callback) {
        // Runs in the caller's thread and calls back before returning, so the callback must not be
        // null. Only an address with an empty B2C city code and a PD city code is looked up: a PD
        // code with B2C code "" queries the table, while an address that already has a B2C city
        // code gives null.
        SNAddress corrected = null;
        if (mDbHelper != null && address != null && TextUtils.isEmpty(address.getCityB2CCode())
                && !TextUtils.isEmpty(address.getCityPDCode())) {
            City city = new CityDao(mDbHelper).queryCityBypdCode(address.getCityPDCode());
            if (city != null) {
                // The passed address is left untouched; only the copy gets the city's and its
                // province's B2C codes.
                corrected = copyOf(address);
                corrected.setCityB2CCode(city.getB2cCode());
                corrected.setProvinceB2CCode(city.getProvince().getB2cCode());
            }
        }
        callback.onQueryResult(corrected);
    }

    private static SNAddress copyOf(SNAddress address) {
        SNAddress copy = new SNAddress();
        copy.setProvinceName(address.getProvinceName());
        copy.setProvinceB2CCode(address.getProvinceB2CCode());
        copy.setCityName(address.getCityName());
        copy.setCityB2CCode(address.getCityB2CCode());
        copy.setCityPDCode(address.getCityPDCode());
        copy.setDistrictName(address.getDistrictName());
        copy.setDistrictB2CCode(address.getDistrictB2CCode());
        copy.setDistrictPDCode(address.getDistrictPDCode());
        copy.setTownName(address.getTownName());
        copy.setTownPDCode(address.getTownPDCode());
        return copy;
    }

    public interface QueryAddressCallback {
        void onQueryResult(SNAddress address);
    }
}
