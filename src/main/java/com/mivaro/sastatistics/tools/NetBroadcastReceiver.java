package com.mivaro.sastatistics.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.sastatistics.http.HttpUtils;

/**
 * When the network comes back, the uploads that failed are sent again.
 */
final class NetBroadcastReceiver extends BroadcastReceiver {

    private final StatisticsService service;

    NetBroadcastReceiver(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (HttpUtils.isNetworkAvailable(context)) {
            service.uploadWaitQueue();
        }
    }
}
