/*
 * Fetches the store list of one city with a GET request whose URL carries the city id. The "data"
 * part of the JSON response is parsed into StoreAndDistance entries, and the coordinates given to
 * the constructor are passed along to the parser. A missing response, a missing "data" key, an
 * empty list or a network error each produce a failed result with no data.
 */
package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStoreDistanceListTask extends SuningJsonTask {

    private String mCityId;
    private double mLatitude;
    private double mLongitude;

    public GetStoreDistanceListTask(String cityId, double lat, double lng) {
        mCityId = cityId;
        mLatitude = lat;
        mLongitude = lng;
    }

    /**
     * The request type is chosen by this integer code, with 0 used here for GET.
     */
    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    /**
     * No body is sent, because the only parameter, the city id, travels in the URL path.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public String getUrl() {
        // For a city id of "025" the path ends in queryCityStoreLaLo/025_.html.
        StringBuffer buffer = new StringBuffer(SuningUrl.MOIS_SUNING_COM + "mois-web/storeInfo/queryCityStoreLaLo/");
        buffer.append(mCityId).append("_.html");
        return buffer.toString();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Without a "data" key there is nothing to parse, so the result is reported as failed.
        if (response == null || !response.has("data")) {
            return new BasicNetResult(false);
        }

        ArrayList<StoreAndDistance> list = StoreAndDistance.parseStoreDistanceList(response, "data", mLatitude, mLongitude);
        // An empty list counts as failure too, so a successful result always carries at least one
        // entry.
        if (list == null || list.isEmpty())
            return new BasicNetResult(false);
        else
            return new BasicNetResult(true, list);
    }
}
