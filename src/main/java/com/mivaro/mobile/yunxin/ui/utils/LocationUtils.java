package com.mivaro.mobile.yunxin.ui.utils;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.service.ebuy.service.location.LocationService;

/**
 * Where the user is, as the chat sends it with a queue request.
 */
public class LocationUtils {

    private LocationUtils() {
    }

    /**
     * The code of the city the app located the user in, or "" when it has none.
     */
    public static String getCityCode(SuningBaseActivity activity) {
        LocationService service = activity == null ? null : activity.getLocationService();
        String cityCode = service == null ? null : service.getCityB2CCode();
        return cityCode == null ? "" : cityCode;
    }
}
