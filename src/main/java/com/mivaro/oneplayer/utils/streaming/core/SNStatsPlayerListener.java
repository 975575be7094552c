package com.mivaro.oneplayer.utils.streaming.core;

import android.text.TextUtils;

/**
 * The result of building a play link: the URL the player opens and the engine's error code
 * (0 when the link was built).
 */
public class SNStatsPlayerListener {
    private final String url;
    private final int errorCode;

    public SNStatsPlayerListener(String url, int errorCode) {
        this.url = url;
        this.errorCode = errorCode;
    }

    public String getUrl() {
        return url;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isPlayable() {
        return errorCode == 0 && !TextUtils.isEmpty(url);
    }
}
