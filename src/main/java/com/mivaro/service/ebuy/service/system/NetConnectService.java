/*
 * Tells whether the active network is connected and what kind it is, using the
 * ConnectivityManager's active network. The context comes from onApplicationCreate, and until then
 * every query sees no network.
 */
package com.mivaro.service.ebuy.service.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * The device's connection as the app sees it.
 */
public class NetConnectService implements SuningService {

    /**
     * These are the values getNetworkType returns. NETWORK_NONE covers both the case of no active
     * network and the case of one that is not connected.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_OTHER = 2;
    public static final int NETWORK_WIFI = 3;

    private Context mContext;

    @Override
    public void onApplicationCreate(SNApplication application) {
        mContext = application.getApplication();
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String action, Bundle params, ServiceCallback callback) {
        return false;
    }

    private NetworkInfo activeNetwork() {
        if (mContext == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the callers read
        // that as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * One of NETWORK_NONE, NETWORK_MOBILE, NETWORK_WIFI or NETWORK_OTHER.
     */
    public int getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // A connected link that is neither Wi-Fi nor mobile, such as Ethernet, gives
        // NETWORK_OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_OTHER;
    }
}
