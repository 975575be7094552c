/*
 * Chooses one of three fragments from the RESULT_KEY extra and listens for a local closing
 * broadcast. The only report to AmlLauncher's static callback is made when the user goes back.
 * Because the broadcast calls finish() directly, it bypasses onBackPressed and the callback hears
 * nothing.
 */
package com.mivaro.mobile.epa.aml.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.mivaro.mobile.epa.aml.AMLResult;
import com.mivaro.mobile.epa.aml.AmlLauncher;
import com.mivaro.mobile.epa.aml.R;

/**
 * The result page of an upload, by RESULT_KEY: "0" an application already awaits audit, "1" the
 * upload succeeded, "2" it awaits audit. Leaving the page reports SUCCESS for "1" and PENDING
 * otherwise to the flow's callback; the AML_RESULT_CLOSING broadcast closes it without a report.
 */
public class AMLResultActivity extends Activity {
    /**
     * Kept from the intent so onBackPressed can pick the outcome it reports.
     */
    private String result;

    private final BroadcastReceiver closingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aml_activity_result);
        // A missing or unknown value falls through to PendingFragment.
        result = getIntent().getStringExtra("RESULT_KEY");
        Fragment fragment;
        if ("0".equals(result)) {
            fragment = new RemainFragment();
        } else if ("1".equals(result)) {
            fragment = new SuccessFragment();
        } else {
            fragment = new PendingFragment();
        }
        findViewById(R.id.aml_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the on-screen back button reports like the
                // system back key.
                onBackPressed();
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.aml_layout_frament, fragment).commit();
        // Registered here and unregistered in onDestroy; the two must stay paired, or the receiver
        // leaks or the unregister fails.
        LocalBroadcastManager.getInstance(this).registerReceiver(closingReceiver, new IntentFilter("AML_RESULT_CLOSING"));
    }

    @Override
    public void onBackPressed() {
        // The callback is static and may be unset, in which case nothing is reported.
        if (AmlLauncher.resultCallback != null) {
            // Only "1" maps to SUCCESS; "0", the PendingFragment case and any unknown value report
            // PENDING.
            AmlLauncher.resultCallback.onResult("1".equals(result) ? AMLResult.SUCCESS : AMLResult.PENDING, null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closingReceiver);
        super.onDestroy();
    }
}
