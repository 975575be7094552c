/*
 * Registers at most one connectivity receiver. On each broadcast it stores the raw connection type
 * in the service and in local storage, and moves the previous usable type into GlobalContext's
 * last slot.
 */
package com.mivaro.statistics.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.mivaro.maa.GlobalContext;
import com.mivaro.statistics.StatisticsService;

/**
 * Without the network checker, follows the connection itself: on every change the current
 * and last usable connection types and the stored connect type are brought up to date.
 */
public final class InitHelper {

    private static BroadcastReceiver receiver;

    private InitHelper() {
    }

    public static synchronized void init(Context context) {
        // The static receiver stops a second registration; later calls, and calls with a null
        // context, do nothing.
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String type = DeviceInfo2.getConnectType(c);
                // A mobile connection is refined to 2G, 3G, 4G or 5G, and an unknown generation
                // falls back to "MOBILE".
                String valid = DeviceInfo2.ConnectTypes.MOBILE.equals(type) ? DeviceInfo2.getMobileNetworkType(c) : type;
                if (TextUtils.isEmpty(valid)) {
                    valid = type;
                }
                // Losing the connection leaves both usable types unchanged: after Wi-Fi, then
                // NONE, then 4G, the last type is WIFI and the current one is 4G.
                if (!DeviceInfo2.ConnectTypes.NONE.equals(valid)) {
                    GlobalContext.lastValidConnectType = GlobalContext.curValidConnectType;
                    GlobalContext.curValidConnectType = valid;
                }
                // The raw type, NONE included, is always stored.
                StatisticsService.getInstance().connectType = type;
                StatisticsService.getInstance().getLocalStorage().putString("sysConnectType", type);
            }
        };
        // Registered on the application context, so the receiver is not tied to the caller's
        // lifetime.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
