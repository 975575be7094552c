package com.mivaro.oneplayer.utils.streaming.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the streaming engine's play-link builder (the native engine is a device part that
 * is not here). Without its local stream server the link is the play address itself: the first
 * address of the answer's resource, which the player opens as given. The engine adds no extra
 * request parameters.
 */
public class DownloadTask {
    private PlayLinkListener listener;

    public void setListener(PlayLinkListener listener) {
        this.listener = listener;
    }

    /** The engine's own parameters for a request of this type; it holds none. */
    public String getExtraParams(String type) {
        return "";
    }

    /**
     * @param info     the play request, for the engine's reports
     * @param resource {"resource": the answer's play address, or a list of them}
     */
    public SNStatsPlayerListener buildPlayLink(Context context, String info, String resource) {
        String url = null;
        try {
            Object value = new JSONObject(resource).opt("resource");
            if (value instanceof JSONArray) {
                JSONArray list = (JSONArray) value;
                value = list.length() > 0 ? list.opt(0) : null;
            }
            if (value instanceof JSONObject) {
                value = ((JSONObject) value).optString("url", null);
            }
            if (value instanceof String) {
                url = (String) value;
            }
        } catch (Exception e) {
            url = null;
        }
        return new SNStatsPlayerListener(url, TextUtils.isEmpty(url) ? MediaSDK.ERROR_NO_STREAM : 0);
    }
}
