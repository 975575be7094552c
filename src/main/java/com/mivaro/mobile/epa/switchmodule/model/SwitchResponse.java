/*
 * Parses a switch response whose responseData holds groups of switch objects, flattening every
 * switch from every group into one map keyed by moduleKey. The map is merged into SwitchRegistry's
 * service-switch cache through addSwitchData. The raw responseData array stays available from
 * getData. Parse errors are logged by the constructor, which keeps whatever fields were set up to
 * that point.
 */
package com.mivaro.mobile.epa.switchmodule.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.connector.SwitchData;
import com.mivaro.mobile.epa.switchmodule.store.SwitchRegistry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收开关的response
 */
public class SwitchResponse {

    private String code;
    private String msg;
    private JSONArray data;
    /**
     * Stays null when responseData is absent, and is created only when responseData is an array.
     */
    private Map<String, SwitchData> switchesByKey;

    public SwitchResponse(JSONObject property) {
        try {
            this.parseResponse(property);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

    }

    private void parseResponse(JSONObject property) throws JSONException {
        if (property != null) {
            this.code = property.optString("responseCode");
            this.msg = property.optString("responseMsg");
            this.data = GetJsonAttributeUtil.getJSONArray(property, "responseData");
            JSONArray jSONArray;
            if (this.data != null) {
                this.switchesByKey = new HashMap<>();

                for (int i = 0; i < this.data.length(); ++i) {
                    JSONObject group = this.data.optJSONObject(i);
                    if (group != null) {
                        jSONArray = GetJsonAttributeUtil.getJSONArray(group, "switch");
                        if (jSONArray != null) {
                            for (int c = 0; c < jSONArray.length(); ++c) {
                                JSONObject property2 = jSONArray.optJSONObject(c);
                                SwitchData switchperty = new ModuleSwitchBean(property2);
                                // Switches without a "k" value have a null key and are dropped
                                // here; when two switches share a key, the one read later, by
                                // group and then by position, wins.
                                if (!TextUtils.isEmpty(switchperty.getModuleKey())) {
                                    this.switchesByKey.put(switchperty.getModuleKey(), switchperty);
                                }
                            }
                        }
                    }
                }

                // An empty map, for example from an empty responseData array, adds nothing to the
                // registry.
                SwitchRegistry.addSwitchData(this.switchesByKey);
            } else {
                LogUtils.e("ModuleSwitchCollection", "responseData is null");
            }

        }
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public JSONArray getData() {
        return this.data;
    }
}
