package com.mivaro.service.ebuy.service.location;

import android.content.Context;
import android.os.Bundle;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

/**
 * The user's place: the chosen address (kept in the preferences) and the last located
 * coordinates.
 */
public class LocationService implements SuningService {

    private static final String KEY_ADDRESS = "location_service_address";
    private static final String KEY_CITY_ID = "location_service_city_id";

    private SNAddress mAddress = new SNAddress();
    private String mCityId = "";
    private double mLatitude;
    private double mLongitude;

    @Override
    public void onApplicationCreate(SNApplication application) {
        Object saved = SuningSP.getInstance().getPreferencesObj(KEY_ADDRESS);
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

    public interface QueryAddressCallback {
        void onQueryResult(SNAddress address);
    }
}
