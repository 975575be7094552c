/*
 * Parses one property entry from JSON into a name, a value and the percent taken from the first
 * element of its "items" array.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneScoreInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mPropertyName;//属性名
    private String mPropertyValue;//属性值
    /**
     * 0 unless a parsable percent is found in items[0].
     */
    private float percent = 0.f;

    /**
     * The name and value default to "" when missing, because optString returns that. percent is
     * taken only from items[0]: an absent or empty array, an empty string or an unparsable string
     * all leave 0. For example, "87.5" gives 87.5f, and "87%" throws NumberFormatException and
     * falls back to 0.
     */
    public PhoneScoreInfo(JSONObject jsonObject) {
        mPropertyName = jsonObject.optString("propertyName");
        mPropertyValue = jsonObject.optString("propertyValue");
        JSONArray items = jsonObject.optJSONArray("items");
        if (null != items && items.length() > 0) {
            String percent_ = items.optJSONObject(0).optString("percent");
            if (TextUtils.isEmpty(percent_)) {
                this.percent = 0f;
            } else {
                try {
                    this.percent = Float.parseFloat(percent_);
                } catch (NumberFormatException e) {
                    this.percent = 0f;
                }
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
