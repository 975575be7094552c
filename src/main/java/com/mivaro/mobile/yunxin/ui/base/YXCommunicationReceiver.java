/*
 * A broadcast receiver that passes each received intent's action, together with the intent itself,
 * to a single listener supplied at construction. It declares no filter, so the broadcasts it sees
 * depend on how it is registered.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YXCommunicationReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public interface CommunicationReceiverListener {
        void onReceiver(String action, Intent data);
    }

    private CommunicationReceiverListener mListener;

    /**
     * The listener is fixed for the receiver's lifetime, and a null listener makes onReceive do
     * nothing.
     */
    public YXCommunicationReceiver(CommunicationReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // Skips the listener when PatchProxy handled the call or when the context, intent or
        // listener is null. A null action is still passed on.
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 42898, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported
                || context == null || data == null || mListener == null) {
            return;
        }

        mListener.onReceiver(data.getAction(), data);
    }
}
