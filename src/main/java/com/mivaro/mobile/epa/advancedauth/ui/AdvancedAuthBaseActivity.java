/*
 * Base activity for the flow. It takes the result listener from AuthConfig and finishes at once
 * when there is none. While alive, it listens for the local finish broadcast that
 * AdvancedAuthHelper.clear sends. Subclasses set resultCode before finishing.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;

public class AdvancedAuthBaseActivity extends Activity {
    protected AdvancedAuthHelper.AuthResultListener authListener;
    protected BroadcastReceiver broadcastReceiver;
    /**
     * -1 means no outcome has been chosen, and AdvancedAuthActivity.finish reports it as ABORT.
     */
    protected int resultCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authListener = AuthConfig.getHelper();
        // Finishing here also skips registering the receiver, so onDestroy finds broadcastReceiver
        // null and does nothing.
        if (authListener == null) {
            finish();
            return;
        }

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.mivaro.mobile.epa.advancedauth.ui.Activity.finish")) {
                    finish();
                }
            }
        };
        // The registration uses LocalBroadcastManager, so only broadcasts sent through it in this
        // process, such as the one from clear, reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("com.mivaro.mobile.epa.advancedauth.ui.Activity.finish"));
    }

    protected void updateResult(IAdvancedAuth.AuthResult result) {
        if (authListener != null)
            authListener.update(result);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (broadcastReceiver != null) {
            try {
                // Any failure while unregistering is ignored, so onDestroy still completes.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
            }
        }
    }
}
