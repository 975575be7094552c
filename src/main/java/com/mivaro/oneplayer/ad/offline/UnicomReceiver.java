/*
 * Reacts to connectivity-change broadcasts. It tells PreloadAdCache whether the device is
 * connected and, when the broadcast's NetworkInfo reports a connection, starts sending the stored
 * offline tracking log through a new StatisticsInfoManager. register and unregister guard the
 * system calls with a flag.
 */
package com.mivaro.oneplayer.ad.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.oneplayer.ad.preload.PreloadAdCache;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

public class UnicomReceiver extends BroadcastReceiver {

    private boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The cache hears about both connects and disconnects through NetworkUtils, while the
            // flush below is decided from the NetworkInfo extra instead.
            boolean isAvailable = NetworkUtils.isConnected(context);
            PreloadAdCache.getInstance(context).onNetworkChanged(isAvailable);

            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                LogUtils.error(info.toString());
            }
            if (info != null && info.isConnected()) {
                LogUtils.error("网络连接，不通知");
                StatisticsInfoManager manager = new StatisticsInfoManager();
                // The application context is passed because the send runs on a background thread
                // after onReceive returns.
                manager.sendLogsToServer(context.getApplicationContext());
            } else {
                LogUtils.error("网络断开，不通知");
            }
        }
    }

    /**
     * Registers at most once while the flag is set. A failure is logged and leaves the flag false.
     */
    public void register(Context context) {
        try {
            if (!registered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(this, filter);
                registered = true;
            }
        } catch (Exception e) {
            LogUtils.error("UnicomReceiver registerReceiver " + e);
        }
    }

    /**
     * The flag is cleared even when unregisterReceiver throws, so a later register call can try
     * again.
     */
    public void unregister(Context context) {
        try {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        } catch (Exception e) {
            LogUtils.error("UnicomReceiver unregisterReceiver " + e);
            registered = false;
        }
    }
}
