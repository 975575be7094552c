/*
 * Relays connectivity broadcasts to registered listeners and turns the reconnect alarm's broadcast
 * into a reconnect attempt. Listeners are kept in a static list, and access to it is guarded by
 * synchronizing on the list itself.
 */
package com.mivaro.mobile.yunxin.common.service.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络监听广播
 */
public class NetworkBroadCast extends BroadcastReceiver {

    /**
     * The list is static, so every receiver instance notifies the same listeners. Duplicates can
     * occur because addNetListener does not check for them.
     */
    private static List<NetChangeListener> mNetListeners = new ArrayList<>();
    private static final String TAG = "NetWorkBroadCast";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action is logged and ignored.
        if (null == intent || null == intent.getAction()) {
            SuningLog.w(TAG, "NetWorkBroadCast recived null action");
            return;
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netStat = NetworkUtil.getNetworkState(context);
            List<NetChangeListener> listeners;
            synchronized (mNetListeners) {
                // Callbacks run on a copy taken under the lock, so a listener may add or remove
                // listeners inside onNetChaned, and the lock is not held during the calls.
                listeners = new ArrayList<>(mNetListeners);
            }
            for (NetChangeListener l : listeners) {
                l.onNetChaned(netStat);
            }
        } else if (ReconnectAlarm.INTENT_ACTION_RECONNECT.equals(intent.getAction())) {
            // This is the action ReconnectAlarm schedules, and each delivery asks
            // ConnectionManager to reconnect once.
            SuningLog.w(TAG, "NetWorkBroadCast recived reconnect action");
            ConnectionManager.getInstance().tryReconnect();
        }
    }

    public static void addNetListener(NetChangeListener l) {
        synchronized (mNetListeners) {
            mNetListeners.add(l);
        }
    }

    public static void removeNetListener(NetChangeListener l) {
        synchronized (mNetListeners) {
            // Only one matching entry is removed, so a listener added twice stays registered once.
            if (mNetListeners.contains(l)) {
                mNetListeners.remove(l);
            }
        }
    }

    /**
     * 网络状态监听
     */
    public interface NetChangeListener {
        void onNetChaned(int state);
    }
}
