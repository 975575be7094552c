/*
 * Builds one scored property from a JSON object, copying the name and value as strings and reading
 * a percent from the first entry of its "items" array.
 */
package com.mivaro.mobile.psc.commodity.evaluate.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneScoreInfo {

    private String mPropertyName;
    private String mPropertyValue;
    private float percent = 0.0f;

    public PhoneScoreInfo(JSONObject body) {
        mPropertyName = body.optString("propertyName");
        mPropertyValue = body.optString("propertyValue");
        JSONArray js = body.optJSONArray("items");
        // Only the first element of "items" is read; if the array is missing or empty, percent
        // keeps its initial 0.
        if (js != null && js.length() > 0) {
            JSONObject itemBody = js.optJSONObject(0);
            String tmpStr = itemBody.optString("percent");
            // A non-numeric or empty percent string falls back to 0 instead of failing the whole
            // construction, so "12.5" gives 12.5f while "" gives 0.
            try {
                percent = Float.parseFloat(tmpStr);
            } catch (NumberFormatException e) {
                percent = 0.0f;
            }
        }
    }

    public String getmPropertyName() {
        return mPropertyName;
    }

    public void setmPropertyName(String mPropertyName) {
        this.mPropertyName = mPropertyName;
    }

    public String getmPropertyValue() {
        return mPropertyValue;
    }

    public void setmPropertyValue(String mPropertyValue) {
        this.mPropertyValue = mPropertyValue;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

}
