/*
 * Shows a server page in the base web view and reports its result to WapPageLauncher. It also
 * listens on the local broadcast bus for FundUnfreezeEntry.ACTION_CLOSE, so a request from outside
 * can close it. The listener is registered in onCreate and removed in onDestroy, so it lives as
 * long as the activity.
 */
package com.mivaro.mobile.paysdk.kernel.wap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.fundunfreeze.FundUnfreezeEntry;
import com.mivaro.mobile.paysdk.kernel.WapPageLauncher;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * The fund unfreezing page that WapPageLauncher opens; its result goes back through WapPageLauncher.
 * FundUnfreezeEntry.closeAllFundUnfreezeUI closes it.
 */
public class PayFundUnfreezeWapActivity extends WapActivity {
    /**
     * Finishes this page on any broadcast it receives; the filter set in onCreate limits that to
     * the close action.
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter(FundUnfreezeEntry.ACTION_CLOSE));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the local broadcast manager keeps no reference
        // to this activity once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResult(KernelConfig.SDKResult result) {
        WapPageLauncher.getInstance().notifyResult(result);
    }
}
