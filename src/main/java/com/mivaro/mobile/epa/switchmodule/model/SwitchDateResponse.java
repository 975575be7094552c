package com.mivaro.mobile.epa.switchmodule.model;

import com.mivaro.mobile.epa.switchmodule.connector.SwitchDate;
import com.mivaro.mobile.epa.switchmodule.store.SwitchRegistry;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The answer of the older switch query: responseCode, responseMsg, and in responseData one object
 * per switch under its key. The switches also go into SwitchRegistry.
 */
public class SwitchDateResponse {
    public String code;
    public String msg;
    private final Map<String, SwitchDate> switchDates = new HashMap<>();

    public SwitchDateResponse(JSONObject property) {
        if (property == null) {
            return;
        }
        code = property.optString("responseCode");
        msg = property.optString("responseMsg");
        JSONObject data = property.optJSONObject("responseData");
        if (data != null) {
            Map<String, JSONObject> byKey = new HashMap<>();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject json = data.optJSONObject(key);
                if (json != null) {
                    byKey.put(key, json);
                    SwitchDateBean bean = new SwitchDateBean(json);
                    bean.setModuleKey(key);
                    switchDates.put(key, bean);
                }
            }
            SwitchRegistry.loadSwitchDates(byKey);
        }
    }

    public Map<String, SwitchDate> getSwitchDates() {
        return switchDates;
    }
}
