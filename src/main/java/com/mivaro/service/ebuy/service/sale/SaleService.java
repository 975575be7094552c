/*
 * Service that holds sale attribution values: a one-level source, a store id, a channel type and a
 * trace id, each with a getter and setter. Its application lifecycle hooks do nothing, and both
 * serve methods always return false. getAlliancePromoJson turns the trace id into a JSON array
 * string.
 */
package com.mivaro.service.ebuy.service.sale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleService implements SuningService {

    /**
     * oneLevelSource, storeId and channelType start as empty strings; traceId starts as null.
     */
    private String oneLevelSource = "";
    private String traceId;
    private String storeId = "";
    private String channelType = "";

    @Override
    public void onApplicationCreate(SNApplication application) {

    }

    @Override
    public void onApplicationExit(SNApplication application) {

    }

    public void onApplicationDestroy(SNApplication application) {

    }

    public boolean serve(Context context, String action, Bundle bundle) {
        return false;
    }

    @Override
    public boolean serve(Context context, String action, Bundle bundle, ServiceCallback callback) {
        return false;
    }

    public void setOneLevelSource(String oneLevelSource) {
        // Null or empty input is logged and ignored, so the current source and store id are kept.
        if (TextUtils.isEmpty(oneLevelSource)) {
            SuningLog.e("setOneLevelSource", "oneLevelSource can not be null.");
        } else {
            SuningLog.d("setOneLevelSource", this.oneLevelSource + " set to " + oneLevelSource);
            this.oneLevelSource = oneLevelSource;
            // A new source resets the store id, so setStoreId must be called after
            // setOneLevelSource, or its value is lost.
            this.storeId = "";
        }
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getOneLevelSource() {
        return oneLevelSource;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Returns "" when traceId is null or empty. For traceId "t1" it returns an array with one
     * object whose alliancePromotionType is "" and whose alliancePromotionFlag is "t1".
     */
    public String getAlliancePromoJson() {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(traceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("alliancePromotionType", "");
                json.put("alliancePromotionFlag", traceId);

            } catch (JSONException e) {
                // A put failure is only logged, and the object is still appended with whatever
                // keys it got.
                SuningLog.i(this, e.toString());
            }
            result.append(new JSONArray().put(json)
                    .toString());
        }
        return result.toString();
    }
}
