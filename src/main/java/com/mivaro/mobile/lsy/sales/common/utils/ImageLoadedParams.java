/*
 * Holds the outcome of one image load: its duration, a response code and an error message.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

public class ImageLoadedParams {
    /**
     * Fixed loadDuration values named for the error, memory and sdcard cases.
     */
    public static final long DURATION_ERROR = -2;
    public static final long DURATION_MEMORY = 0;
    public static final long DURATION_SDCARD = -1;
    public String errorMessage;
    public long loadDuration;
    public int responseCode;

    /**
     * Defaults responseCode to -1 and errorMessage to empty.
     */
    public ImageLoadedParams(long loadDuration) {
        this(loadDuration, -1, "");
    }

    public ImageLoadedParams(long loadDuration, int responseCode, String errorMessage) {
        this.loadDuration = loadDuration;
        this.responseCode = responseCode;
        this.errorMessage = errorMessage;
    }
}
