/*
 * Builds a network-only request for the stores in one district and parses the reply into Store
 * objects; the class is marked deprecated. Unlike the other location tasks, it has no database
 * cache and starts no thread of its own. The constructor's district supplies both request codes
 * and the parent of every parsed Store.
 */
package com.mivaro.mobile.lsy.base.service.localtion.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.Store;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class StoreListTask extends SuningJsonTask {

    private District district;
    /**
     * Whether only stores offering pick-up are requested.
     */
    private boolean pickUpOnly;

    /**
     * district must have a non-null City, because getRequestBody reads
     * district.getCity().getCityCode().
     */
    public StoreListTask(District district, boolean pickUpOnly) {
        this.district = district;
        this.pickUpOnly = pickUpOnly;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.WWW_SUNING_COM + "webapp/wcs/stores/servlet/SNiPhoneAppGetShopsView";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("storeId", "10052"));
        params.add(new BasicNameValuePair("districtCode", district
                .getDistCode()));
        // The cityCode parameter takes the city code of the district's city.
        params.add(new BasicNameValuePair("cityCode", district.getCity()
                .getCityCode()));
        // The isCPickUp flag is sent only when pickUpOnly is true; otherwise it is left out rather
        // than sent with another value.
        if (pickUpOnly) {
            params.add(new BasicNameValuePair("isCPickUp", "1"));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseStoreResponse((JSONObject) json);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Parses the store response.
     *
     * @param json the json
     * @return the suning net result
     */
    public SuningNetResult parseStoreResponse(JSONObject json) {
        // Unlike the other location parsers, this one checks no code field: any non-null reply
        // with a "shop" array counts as a success, even when the array is empty.
        if (json == null) {
            return new BasicNetResult(false);
        }
        JSONArray storeList = json.optJSONArray("shop");
        if (storeList != null) {
            List<Store> list = new ArrayList<Store>();
            // Every Store built from one reply shares this timestamp.
            long now = System.currentTimeMillis();
            for (int i = 0; i < storeList.length(); i++) {
                list.add(new Store(this.district, storeList.optJSONObject(i),
                        now));
            }
            return new BasicNetResult(true, list);
        } else {
            return new BasicNetResult(false);
        }
    }
}
