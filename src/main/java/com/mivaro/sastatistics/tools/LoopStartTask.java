package com.mivaro.sastatistics.tools;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * On the main thread: starts listening for the network while records are sent.
 */
final class LoopStartTask implements Runnable {

    private final StatisticsService service;

    LoopStartTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.netReceiver == null) {
            service.netReceiver = new NetBroadcastReceiver(service);
            service.context.registerReceiver(service.netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
