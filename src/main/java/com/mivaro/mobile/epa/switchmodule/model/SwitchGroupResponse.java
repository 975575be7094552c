/*
 * Parses a switch response whose responseData is an array of groups, each with a functionKey and a
 * switch array. It builds a map from each function key to the list of ModuleSwitchBean built from
 * that group. The finished map is handed to SwitchRegistry.loadModuleGroups, which re-indexes the
 * beans by their own moduleKey. A JSONException is logged and leaves the fields partly set, and a
 * null property leaves getGroups returning null.
 */
package com.mivaro.mobile.epa.switchmodule.model;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.store.SwitchRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开关组列表Modle
 */
public class SwitchGroupResponse {
    private String code;
    private String msg;

    Map<String, List<ModuleSwitchBean>> groupsByFunction;

    public SwitchGroupResponse(JSONObject property) {
        try {
            this.parseResponse(property);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private void parseResponse(JSONObject property) throws JSONException {
        if (property != null) {
            // func is declared outside the loop, so a null group entry is stored with an empty
            // list under the previous group's key, or under "" for the first entry, replacing that
            // key's list.
            String func = "";
            this.groupsByFunction = new HashMap<>();
            this.code = property.optString("responseCode");
            this.msg = property.optString("responseMsg");
            JSONArray data = GetJsonAttributeUtil.getJSONArray(property, "responseData");
            if (data != null) {
                for (int i = 0; i < data.length(); ++i) {
                    JSONObject group = data.optJSONObject(i);
                    List<ModuleSwitchBean> models = new ArrayList<>();
                    if (group != null) {
                        JSONArray list = GetJsonAttributeUtil.getJSONArray(group, "switch");
                        func = group.optString("functionKey");
                        if (list != null) {
                            for (int k = 0; k < list.length(); ++k) {
                                JSONObject switchperty = list.optJSONObject(k);
                                ModuleSwitchBean p = new ModuleSwitchBean(switchperty);
                                models.add(p);
                            }
                        }
                    }

                    // A repeated functionKey replaces the earlier group's list, and a missing
                    // functionKey reads as "".
                    this.groupsByFunction.put(func, models);
                }

                // An empty responseData array produces an empty map, which loadModuleGroups
                // ignores.
                SwitchRegistry.loadModuleGroups(this.groupsByFunction);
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

    public Map<String, List<ModuleSwitchBean>> getGroups() {
        return this.groupsByFunction;
    }
}
