/*
 * Hosts FastPayFragment and gives it the intent extras on first creation, or the saved state after
 * recreation. Only the serial number, URL and SMS parcel are saved, so those are all the fragment
 * receives after recreation.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

public class FastPaySmsCheckActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }

        FastPayFragment pay = new FastPayFragment();
        pay.setArguments(arguments);
        initFragment(pay);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            // Copies just these three keys; any other intent extra is not passed to the recreated
            // fragment.
            outState.putString("singleClickPaySerialNo",
                    arguments.getString("singleClickPaySerialNo"));
            outState.putString("url", arguments.getString("url"));
            outState.putParcelable("fastPaymentSms",
                    arguments.getParcelable("fastPaymentSms"));
        }
    }
}
