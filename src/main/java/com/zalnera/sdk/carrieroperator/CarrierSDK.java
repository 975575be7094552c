package com.zalnera.sdk.carrieroperator;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the carrier SDK (mobile-data free-flow orders of the network operators), a
 * service that is not here. No order can be looked up, so no user has one: a play or download
 * request gets no carrier parameters and goes out as a plain request.
 */
public class CarrierSDK {
    private static CarrierSDK instance;

    private final Context context;

    private CarrierSDK(Context context) {
        this.context = context;
    }

    public static synchronized CarrierSDK getInstance(Context context) {
        if (instance == null) {
            instance = new CarrierSDK(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The extra request parameters of the user's free-flow order for this kind of request
     * (confirmed: the user agreed to play over mobile data). Empty: no order is known.
     */
    public Map<String, String> getPlayOrDownloadParams(boolean confirmed, SourceType sourceType) {
        return new HashMap<String, String>();
    }
}
