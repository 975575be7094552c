/*
 * Holds the header data for a community courier's home page, built from one JSON object by the
 * second constructor; the no-arg constructor leaves every field null. Each string field is read
 * with optString, so a missing key yields an empty string rather than null.
 */
package com.mivaro.mobile.bean.community;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 社区小件员首页基本信息
 */
public class CourierBasicInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String courierName;
    public String phone;
    public String headerIconUrl;
    public String dispatchCount;;
    public String dispatchKilometer;
    public String dispatchForMeCount;
    public String level;
    public String levelName;
    public ArrayList<CourierLabel> labelList;
    public String dispalyGiftCode;

    public CourierBasicInfo() {
    }

    public CourierBasicInfo(JSONObject jbo) {
        courierName = jbo.optString("courierName");
        phone = jbo.optString("phone");
        headerIconUrl = jbo.optString("headerIconUrl");
        dispatchCount = jbo.optString("dispatchCount");
        dispatchKilometer = jbo.optString("dispatchKilometer");
        dispatchForMeCount = jbo.optString("dispatchForMeCount");
        level = jbo.optString("level");
        levelName = jbo.optString("levelName");
        JSONArray courierLabelsArray = jbo.optJSONArray("courierLabels");
        labelList = new ArrayList<CourierLabel>();
        // A missing or non-array courierLabels leaves labelList empty rather than null, so callers
        // can iterate it without a check.
        int length = courierLabelsArray == null ? 0 : courierLabelsArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject courierLabelJbo = courierLabelsArray.optJSONObject(i);
            labelList.add(new CourierLabel(courierLabelJbo.optString("labelName"), courierLabelJbo.optString("useCount"),
                    courierLabelJbo.optInt("labelId"), courierLabelJbo.optString("labelScoreType")));
        }
        // dispalyGiftCode is set only when giftInfo is an object; otherwise it stays null, unlike
        // the string fields above.
        JSONObject displayGiftJbo = jbo.optJSONObject("giftInfo");
        if (displayGiftJbo != null) {
            dispalyGiftCode = displayGiftJbo.optString("giftCode");
        }
    }
}
