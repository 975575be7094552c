/*
 * Hosts one SmsCheckPayFragment and keeps that fragment's argument bundle when the activity is
 * recreated.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * The single-click pay's SMS check: hosts SmsCheckPayFragment with the caller's extras
 * ("singleClickPaySmsInfo", "isPreEbuy").
 */
public class SingleClickPaySmsCheckActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first start the launch extras are used. After recreation the saved state is used,
        // which onSaveInstanceState filled with the same arguments. If both are missing, an empty
        // bundle is passed.
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }
        if (arguments == null) {
            arguments = new Bundle();
        }
        SmsCheckPayFragment pay = new SmsCheckPayFragment();
        pay.setArguments(arguments);
        initFragment(pay);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            // Copying every argument into the saved state lets onCreate rebuild the fragment with
            // the same values.
            outState.putAll(arguments);
        }
    }
}
