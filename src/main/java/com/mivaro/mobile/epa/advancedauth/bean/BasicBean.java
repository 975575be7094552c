package com.mivaro.mobile.epa.advancedauth.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer of the advanced-auth services: its code, message and "responseData" object.
 * Subclasses read more fields in setProperties, from the object they are given.
 */
public class BasicBean {
    private String responseCode;
    private String responseMsg;
    private JSONObject jsonObjectData;

    public BasicBean(JSONObject jo) {
        if (jo == null) {
            return;
        }
        try {
            setProperties(jo);
        } catch (JSONException e) {
            // the fields read so far stay
        }
    }

    public void setProperties(JSONObject jo) throws JSONException {
        responseCode = jo.optString("responseCode");
        responseMsg = jo.optString("responseMsg");
        jsonObjectData = jo.optJSONObject("responseData");
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public JSONObject getJSONObjectData() {
        return jsonObjectData;
    }
}
