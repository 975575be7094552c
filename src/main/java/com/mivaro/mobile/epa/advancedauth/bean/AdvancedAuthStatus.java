/*
 * Parses the advanced real-name status reply into four string fields, on top of whatever the
 * parent bean reads from the same JSON object.
 */
package com.mivaro.mobile.epa.advancedauth.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description      : 高级实名认证的状态. <p>
 */
public class AdvancedAuthStatus extends BasicBean {
    public String ocrStatus;
    public String realityStatus;
    public String authLevel;
    public String isExistsAdvanced;

    public AdvancedAuthStatus(JSONObject data) {
        super(data);
    }

    @Override
    public void setProperties(JSONObject jo) throws JSONException {
        super.setProperties(jo);
        // Each field is set only when its key is present, so a missing key leaves that field null
        // instead of throwing.
        if (jo.has("ocrStatus"))
            ocrStatus = jo.getString("ocrStatus");
        if (jo.has("realityStatus"))
            realityStatus = jo.getString("realityStatus");
        if (jo.has("authLevel"))
            authLevel = jo.getString("authLevel");
        if (jo.has("isExistsAdvanced"))
            isExistsAdvanced = jo.getString("isExistsAdvanced");
    }
}
