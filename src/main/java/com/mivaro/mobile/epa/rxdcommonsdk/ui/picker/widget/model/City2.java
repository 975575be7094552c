package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the address list: {"n": name, "a": [counties]}.
 */
public class City2 {
    private String name;
    private final List<County> counties = new ArrayList<>();

    public void parse(JSONObject json) {
        name = json.optString("n");
        counties.clear();
        JSONArray array = json.optJSONArray("a");
        for (int i = 0; array != null && i < array.length(); i++) {
            County county = new County();
            county.parse(array.optJSONObject(i));
            counties.add(county);
        }
    }

    public String getName() {
        return name;
    }

    public List<County> getCounties() {
        return counties;
    }
}
