package com.mivaro.oneplayer.utils.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Wi-Fi network seen in the last scan, for the network detail of the play statistics.
 */
public class WifiInfoDetail {
    private final String ssid;
    private final String bssid;
    private final int level;

    public WifiInfoDetail(String ssid, String bssid, int level) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.level = level;
    }

    public String toJson() {
        try {
            return new JSONObject().put("ssid", ssid).put("bssid", bssid).put("level", level).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
