/*
 * Fetches the towns of one District over the network as a SuningJsonTask. getUrl and
 * getRequestBody build the request from the district's city and district codes, and parseTowns
 * turns the JSON reply into Town objects. onNetResponse passes the reply straight to parseTowns,
 * while onNetErrorResponse returns a failed result. The BasicNetResult is successful only when the
 * reply code is "000000" and a data array is present.
 */
package com.mivaro.mobile.lsy.base.service.localtion.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.Town;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task for get town list.
 */
public class TownTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the cityCode and distCode request parameters and the parent given to every parsed
     * Town; must be non-null before the request body is built.
     */
    private District district;
    private String keyword;

    public TownTask(District district) {
        this.district = district;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10448, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UrlConfig.BASE_URL + "address/getTownList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10449, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // Both parameters come from the district given to the constructor; no keyword is sent.
        params.add(new BasicNameValuePair("cityCode", district.getCityCode()));
        params.add(new BasicNameValuePair("distCode", district.getDistCode()));
        return params;
    }

    public SuningNetResult parseTowns(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10450, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        if (null != response) {
            String code = response.optString("code");
            String msg = response.optString("msg");
            // Only this code string leads to parsing; any other code goes to ErrorHandler and
            // yields a failed result.
            if ("000000".equals(code)) {
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    List<Town> towns = new ArrayList<>();
                    // Taken once before the loop so every Town from one reply gets the same
                    // timestamp.
                    long current = System.currentTimeMillis();
                    for (int i = 0; i < data.length(); i++) {
                        // optJSONObject returns null for an entry that is not an object, and that
                        // null is handed to the Town constructor.
                        towns.add(new Town(district, data.optJSONObject(i), current));

                    }
                    return new BasicNetResult(true, towns);
                }
            } else {
                ErrorHandler.handleError(code, msg);
                return new BasicNetResult(false);
            }
        }
        // Reached for a null response or a success code with no data array; unlike other codes,
        // these are not passed to ErrorHandler.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        // Casts the raw reply to JSONObject; a reply of another type would throw here.
        return parseTowns((JSONObject) result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 10451, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        return new BasicNetResult(false);
    }
}
