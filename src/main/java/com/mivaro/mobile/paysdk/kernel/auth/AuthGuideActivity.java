package com.mivaro.mobile.paysdk.kernel.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.AuthFlowManager;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * The real-name guide that AuthManager and AuthFlowManager open: their message ("tipMsg"), and a
 * button that starts the real-name check of the flow that opened it (the "url" extra: a page, or the
 * AML check when none). Cancelling ends that flow with ABORT.
 */
public class AuthGuideActivity extends Activity {
    private boolean authFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_kernel_activity_guide);
        authFlow = getIntent().getBooleanExtra("authFlow", false);
        ((TextView) findViewById(R.id.pay_kernel_guide_tip)).setText(getIntent().getStringExtra("tipMsg"));
        Button confirm = (Button) findViewById(R.id.pay_kernel_guide_confirm);
        confirm.setText(R.string.pay_kernel_auth_start);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getIntent().getStringExtra("url");
                if (authFlow) {
                    AuthFlowManager.getInstance().startAuthWap(AuthGuideActivity.this, url);
                } else {
                    AuthManager.getInstance().startAuth(AuthGuideActivity.this, url);
                }
            }
        });
        findViewById(R.id.pay_kernel_guide_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The real-name page has ended (its result is already with the flow): the guide closes with it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (authFlow) {
            AuthFlowManager.getInstance().notifyResult(KernelConfig.SDKResult.ABORT);
        } else {
            AuthManager.getInstance().notifyResult(KernelConfig.SDKResult.ABORT);
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
