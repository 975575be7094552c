/*
 * Turns each connectivity broadcast into one of two listener calls, connected or disconnected. The
 * screen registers the receiver and sets a listener on it; with no listener set, every broadcast
 * is ignored.
 */
package com.mivaro.mobile.psc.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION by a screen: tells its listener whether a network is connected
 * after each change.
 */
public class NetConnectionReceiver extends BroadcastReceiver {

    public interface NetConnectionListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    /**
     * Holds a single listener. Setting a new one replaces the old one, and setting null silences
     * the receiver.
     */
    private NetConnectionListener listener;

    public void setNetConnectionListener(NetConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Drops any broadcast whose action is not a connectivity change, so extra actions in the
        // screen's filter cannot trigger callbacks.
        if (listener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and an absent active network both leave info null, and both are
        // reported as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected is false while a link is still connecting, so a network that is only coming
        // up counts as disconnected until a later broadcast.
        if (info != null && info.isConnected()) {
            listener.onNetworkConnected();
        } else {
            listener.onNetworkDisconnected();
        }
    }
}
