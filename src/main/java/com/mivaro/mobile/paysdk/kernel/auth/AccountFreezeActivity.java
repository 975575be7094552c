/*
 * Shows a frozen-account notice and routes each choice to the manager that started it. The
 * freezeFlow extra, read once in onCreate, picks AccountFreezeManager or UnfreezeManager for every
 * button and for the back key. Which buttons appear depends on intent flags. Each button either
 * starts a next step or reports ABORT.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.UnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.WapPageLauncher;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * The frozen-account notice that UnfreezeManager and AccountFreezeManager open: their message
 * ("tipMsg"), the unfreezing when it can be done here ("isOpen", and not "toPcUnfreeze"), the change
 * of the bound phone when asked for ("needChangePhone"). Each ends the flow that opened the notice;
 * cancelling ends it with ABORT.
 */
public class AccountFreezeActivity extends Activity {
    /**
     * True when the intent's freezeFlow extra is set. It is false by default, which routes
     * everything to UnfreezeManager.
     */
    private boolean freezeFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_kernel_activity_guide);
        freezeFlow = getIntent().getBooleanExtra("freezeFlow", false);
        ((TextView) findViewById(R.id.pay_kernel_guide_tip)).setText(getIntent().getStringExtra("tipMsg"));
        Button unfreeze = (Button) findViewById(R.id.pay_kernel_guide_confirm);
        unfreeze.setText(R.string.pay_kernel_unfreeze);
        // Both flags must agree: isOpen true and toPcUnfreeze false. For example, isOpen true with
        // toPcUnfreeze true hides the button.
        boolean canUnfreeze = getIntent().getBooleanExtra("isOpen", false) && !getIntent().getBooleanExtra("toPcUnfreeze", false);
        unfreeze.setVisibility(canUnfreeze ? View.VISIBLE : View.GONE);
        unfreeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freezeFlow) {
                    // In the freeze flow the notice closes right after handing off, unlike the
                    // other branch.
                    AccountFreezeManager.getInstance().startFundUnfreeze(AccountFreezeActivity.this);
                    finish();
                } else {
                    // the unfreezing closes this notice when it ends
                    UnfreezeManager.getInstance().startUnfreeze(AccountFreezeActivity.this);
                }
            }
        });
        Button changePhone = (Button) findViewById(R.id.pay_kernel_guide_other);
        changePhone.setText(R.string.pay_kernel_change_phone);
        changePhone.setVisibility(getIntent().getBooleanExtra("needChangePhone", false) ? View.VISIBLE : View.GONE);
        changePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freezeFlow) {
                    AccountFreezeManager.getInstance().startChangePhone(AccountFreezeActivity.this);
                } else {
                    // Outside the freeze flow, the phone change runs as a web page on the
                    // configured bind-mobile URL. Its result is forwarded to UnfreezeManager to
                    // end the unfreeze flow.
                    WapPageLauncher.getInstance().startChangePhone(AccountFreezeActivity.this,
                            EnvironmentConfig.getInstance().modBindMobileUrl, new WapPageLauncher.WapResultCallback() {
                                @Override
                                public void onResult(KernelConfig.SDKResult result) {
                                    UnfreezeManager.getInstance().notifyResult(result);
                                }
                            });
                }
                // Closes in both branches once the phone change has been started.
                finish();
            }
        });
        findViewById(R.id.pay_kernel_guide_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel shares the back-key path, so both report ABORT the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ABORT goes only to the manager of the flow that opened the notice.
        if (freezeFlow) {
            AccountFreezeManager.getInstance().notifyResult(KernelConfig.SDKResult.ABORT);
        } else {
            UnfreezeManager.getInstance().notifyResult(KernelConfig.SDKResult.ABORT);
        }
        // Set before finish so the opener sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
}
