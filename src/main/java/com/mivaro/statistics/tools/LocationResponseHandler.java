/*
 * Handles the result of a location lookup and records its outcome in the local storage held by the
 * statistics service. A successful response with status 1 has its province and city normalized and
 * stored. Both success and failure paths write a result code under "locationCode". Both callbacks
 * end with LocationUtils2.finishLocating.
 */
package com.mivaro.statistics.tools;

import android.text.TextUtils;

import com.mivaro.statistics.StatisticsService;
import com.mivaro.statistics.http.callback.ResponseCallback;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public final class LocationResponseHandler implements ResponseCallback {

    LocationResponseHandler() {
    }

    @Override
    public final void onLocationResult(String content) {
        try {
            String province, city, loc_api_code;
            JSONObject reader = new JSONObject(content);
            int status = reader.getInt("status");
            LocalStorage localStorage = StatisticsService.getInstance().getLocalStorage();
            if (status == 1) {
                loc_api_code = "1";
                // 取地址信息
                province = LocationUtils2.formatProvince(reader.getString("provinceName"));
                city = LocationUtils2.formatCity(reader.getString("cityName"));

                // 为了保证之前保存的有效地址不被覆盖，所以这里判断不为空才更新
                String oldProvince = localStorage.getString("locationProvince", "");
                String oldCity = localStorage.getString("locationCity", "");
                // The "null" substring check skips names that contain that text. The equality
                // check avoids rewriting a value that is already stored.
                if (!TextUtils.isEmpty(city) && !city.contains("null") && !oldCity.equals(city)) {
                    localStorage.putString("locationCity", city);

                }
                if (!TextUtils.isEmpty(province) && !province.contains("null") && !oldProvince.equals(province)) {
                    localStorage.putString("locationProvince", province);
                }
                Logger.info("定位成功：" + province + "，city:" + city);
            } else {
                loc_api_code = "107";
            }
            // If parsing throws, for example when "status" is missing, no code is written at all.
            localStorage.putString("locationCode", loc_api_code);
        } catch (Exception e) {
            Logger.error(e);
        }
        // This sits outside the try, so locating still finishes when the JSON is malformed.
        LocationUtils2.finishLocating();
    }

    @Override
    public final void onLocationError(int statusCode, Throwable error) {
        String code;
        // A positive status code wins over the exception type. The two IOException subclasses are
        // tested before the generic IOException branch. A null error falls through to 198.
        if (statusCode > 0) {
            code = "197";
        } else if (error instanceof UnknownHostException) {
            code = "101";
        } else if (error instanceof SocketTimeoutException) {
            code = "103";
        } else if (error instanceof ConnectTimeoutException) {
            code = "102";
        } else if (error instanceof IOException) {
            code = "199";
        } else {
            code = "198";
        }
        LocalStorage localStorage = StatisticsService.getInstance().getLocalStorage();
        localStorage.putString("locationCode", code);
        Logger.event("GET_LOCATION_FAIL");
        LocationUtils2.finishLocating();
    }
}
