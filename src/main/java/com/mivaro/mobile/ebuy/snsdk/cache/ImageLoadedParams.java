package com.mivaro.mobile.ebuy.snsdk.cache;

/**
 * How an image load went: the time it took in ms (0 from memory, -1 from local storage, -2 when
 * the server refused it), the HTTP status and an error message, if any.
 */
public class ImageLoadedParams {

    public final long costTime;
    public final int responseCode;
    public final String message;

    public ImageLoadedParams(long costTime) {
        this(costTime, -1, "");
    }

    public ImageLoadedParams(long costTime, int responseCode, String message) {
        this.costTime = costTime;
        this.responseCode = responseCode;
        this.message = message;
    }
}
