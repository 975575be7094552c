package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model;

import org.json.JSONObject;

/**
 * A county of the address list: {"s": name}.
 */
public class County {
    private String name;

    public void parse(JSONObject json) {
        name = json.optString("s");
    }

    public String getName() {
        return name;
    }
}
