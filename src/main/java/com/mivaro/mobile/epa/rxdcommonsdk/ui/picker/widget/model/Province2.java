package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the address list (assets/epaArea.json): {"p": name, "c": [cities]}.
 */
public class Province2 {
    private String name;
    private final List<City2> cities = new ArrayList<>();

    public void parse(JSONObject json) {
        name = json.optString("p");
        cities.clear();
        JSONArray array = json.optJSONArray("c");
        for (int i = 0; array != null && i < array.length(); i++) {
            City2 city = new City2();
            city.parse(array.optJSONObject(i));
            cities.add(city);
        }
    }

    public String getName() {
        return name;
    }

    public List<City2> getCities() {
        return cities;
    }
}
